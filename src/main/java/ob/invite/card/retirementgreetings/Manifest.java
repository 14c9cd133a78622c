/*
 * Exposes one permission name string as a constant in a nested permission class.
 */
package ob.invite.card.retirementgreetings;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="ob.invite.card.retirementgreetings.permission.C2D_MESSAGE";
    }
}

/*
 * Holds one immutable quote row, its id and text, as GreetingCard_QuoteDatabasehelper builds it
 * from a cursor.
 */
package ob.invite.card.retirementgreetings.quotes;

/**
 * A quote of the quote database: its id, shown beside it in the list, and its text.
 */
public class GreetingCard_QuoteItem {
    private final String quoteID, quoteText;

    public GreetingCard_QuoteItem(String quoteID, String quoteText) {
        this.quoteID = quoteID;
        this.quoteText = quoteText;
    }

    public String getQuoteID() { return quoteID; }
    public String getQuoteText() { return quoteText; }
}

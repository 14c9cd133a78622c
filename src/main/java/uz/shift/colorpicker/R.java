package uz.shift.colorpicker;

public final class R {
	public static final class id {
		public static final int horizontal = 0x7f080088;
		public static final int vertical = 0x7f0801c4;
	}
	public static final class styleable {
		/** Attributes that can be used with a LineColorPicker.
        	<p>Includes the following attributes:</p>
        	<table>
        	<colgroup align="left" />
        	<colgroup align="left" />
        	<tr><th>Attribute</th><th>Description</th></tr>
        	<tr><td><code>{@link uz.shift.colorpicker.R.styleable#LineColorPicker_colors}</code></td><td></td></tr>
        	<tr><td><code>{@link uz.shift.colorpicker.R.styleable#LineColorPicker_orientation}</code></td><td></td></tr>
        	<tr><td><code>{@link uz.shift.colorpicker.R.styleable#LineColorPicker_selectedColorIndex}</code></td><td></td></tr>
        	</table>
        	@see #LineColorPicker_colors
        	@see #LineColorPicker_orientation
        	@see #LineColorPicker_selectedColorIndex
         */
		public static final int[] LineColorPicker = {
			0x7f030087, 0x7f03010f, 0x7f030138
		};
		/**
		  <p>This symbol is the offset where the {@link uz.shift.colorpicker.R.attr#colors}
		  attribute's value can be found in the {@link #LineColorPicker} array.
		*/
		public static final int LineColorPicker_colors = 0;
		/**
		  <p>This symbol is the offset where the {@link uz.shift.colorpicker.R.attr#orientation}
		  attribute's value can be found in the {@link #LineColorPicker} array.
		*/
		public static final int LineColorPicker_orientation = 1;
		/**
		  <p>This symbol is the offset where the {@link uz.shift.colorpicker.R.attr#selectedColorIndex}
		  attribute's value can be found in the {@link #LineColorPicker} array.
		*/
		public static final int LineColorPicker_selectedColorIndex = 2;
	};
	public static final class attr {
		public static final int colors=0x7f030087;
		public static final int orientation=0x7f03010f;
		public static final int selectedColorIndex=0x7f030138;
	};
}

/*
 * Adds up the width of each character in the given font; an empty string measures 0.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class TextMeasure {

    public static int measureWidth( String str, Font font ) {
        int total = 0;
        for( int i = 0; i < str.length(); i++ ) {
            total += font.charWidth( str.charAt(i) );
        }
        return total;
    }

}

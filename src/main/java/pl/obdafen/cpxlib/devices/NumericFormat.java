/*
 * Turns item numbers into display text, either plain decimal or A1 style, where each block of
 * eight gets a letter and a digit 1 to 8.
 */
package pl.obdafen.cpxlib.devices;

public enum NumericFormat {
    NORMAL,  A1_A8_D8_FORMAT;


    public String getNumberString(int number) {
        switch (this) {

            case NORMAL:
                return ""+number;
            case A1_A8_D8_FORMAT:
                return getNameA1StyleText(number);
            default:return ""+number;
        }
    }
    /**
     * Takes a zero-based position: the A1 format adds one first, so 0 gives "A1", while NORMAL
     * prints 0 unchanged.
     */
    public String getNumberStringForPosition(int position) {
        switch (this) {
            case NORMAL: return ""+position;
            case A1_A8_D8_FORMAT:
                return getNameA1StyleText(position+1);
            default:return ""+position;
        }
    }

    /**
     * Expects a number of 1 or more. The letter is 'A' plus (number-1)/8 rounded down and the
     * digit is (number-1)%8 plus 1, so 9 gives "B1" and 16 gives "B8".
     */
    private String getNameA1StyleText(int number) {
        final char letter = (char) (65+Math.floor((number-1)/8D));
        return  String.valueOf(letter)+""+(((number-1)%8)+1);
    }



}

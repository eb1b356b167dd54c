/*
 * Four user categories with record numbers 0 to 3. valueOf(short) maps a number read from a block
 * back to its constant.
 */
package pl.obdafen.cpxlib.users;

public enum UserCategory {
    REGULAR(0x00),
    ADMIN(0x01),
    NO_DISARM(0x02),
    INSTALLER(0x03);

    private int vaule;

    UserCategory(int value) {
        this.vaule = value;
    }

    public int getVaule() {
        return vaule;
    }

    /**
     * Overloads valueOf(String) and scans every constant. An unmatched number, such as 7, returns
     * REGULAR.
     */
    public static UserCategory valueOf(short type) {
        UserCategory returns = REGULAR;

        for (UserCategory resultType : UserCategory.values()) {
            if (resultType.getVaule() == type)
                returns = resultType;
        }

        return returns;
    }
}

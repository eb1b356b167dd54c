/*
 * Maps each input mode to two codes, positionInMemory and id, where id runs 0 to 7 in declaration
 * order. getById and getByMemory scan the constants linearly and return null when no code matches,
 * e.g. getByMemory(6) gives DEOL_NC and getById(6) gives WIRELESS.
 */
package pl.obdafen.cpxlib.devices;

public enum InputsMode {
    NO(1,0),
    NC(0,1),
    EOL_NO(3,2),
    EOL_NC(2,3),
    DEOL_NO(7,4),
    DEOL_NC(6,5),
    WIRELESS(64,6),
    TEOL(4,7);

    private int positionInMemory;
    private int id;

    public int getPositionInMemory() {
        return positionInMemory;
    }

    public int getId() {
        return id;
    }



    InputsMode(int positionInMemory, int id) {
        this.positionInMemory = positionInMemory;

        this.id = id;
    }

    public static InputsMode getById(int number) {
        for (InputsMode inputsMode : values()) {
            if (inputsMode.getId()==number)
                return inputsMode;
        }
        return null;
    }
    public static InputsMode getByMemory(int memory) {
        for (InputsMode inputsMode : values()) {
            if (inputsMode.getPositionInMemory()==memory)
                return inputsMode;
        }
        return null;
    }
}

/*
 * Holds no state: deserialize discards its input and serialize always returns an empty array.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

public class Str256ParamsContainer implements ParamsContainer {
    @Override
    public void deserialize(byte[] data) {

    }

    @Override
    public byte[] serialize() {
        return new byte[0];
    }
}

/*
 * Contract for blocks that load their fields from raw bytes and write them back as bytes.
 */
package pl.obdafen.cpxlib.memory.paramscontainers;

public interface ParamsContainer {
    void deserialize(byte []data);
    byte [] serialize();

}

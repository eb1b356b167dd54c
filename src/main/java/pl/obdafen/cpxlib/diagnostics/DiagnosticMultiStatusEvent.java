/*
 * Decodes a multi-status payload of typed elements into one long field per known info type. The
 * first byte gives the element count; each element then has a type byte, a length byte and a value
 * read big-endian through DataInputStream. Types 1 to 16 are stored, any other type is skipped by
 * its length, and the loop ends early when fewer than two bytes remain. Read errors are caught and
 * printed, so the event keeps whatever was read before the failure and unread fields stay 0.
 */
package pl.obdafen.cpxlib.diagnostics;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

public class DiagnosticMultiStatusEvent extends DiagnosticEvent {

    /**
     * These ids match DiagnosticMultiStatusSysinfo values 0 to 16 and serve as case labels in the
     * constructor's switch, so they must stay final with constant initializers or that switch will
     * not compile.
     */
    public final int SYSINFO_UNKNOWN = 0;
    public final int SYSINFO_INPUTS_ALARMS = 1;
    public final int SYSINFO_INPUTS_TEMP_LOCK = 2;
    public final int SYSINFO_INPUTS_TAMPER = 3;
    public final int SYSINFO_INPUTS_TIMEOUTS = 4;
    public final int SYSINFO_OUTPUTS_ALARMS = 5;
    public final int SYSINFO_PARTITIONS_STATE = 6;
    public final int SYSINFO_BATTERY_VOLTAGE = 7;
    public final int SYSINFO_AC_VOLTAGE = 8;
    public final int SYSINFO_PSTN_VOLTAGE = 9;
    public final int SYSINFO_PSTN_THRESHOLD = 10;
    public final int SYSINFO_FAILURES = 11;
    public final int SYSINFO_INPUTS_WIRELESS = 12;
    public final int SYSINFO_WIRELESS_SIGNAL_STRENGTH = 13;
    public final int SYSINFO_MOBILE_TECH = 14;
    public final int SYSINFO_SERVER_CONN = 15;
    public final int SYSINFO_PARTITION_STATUS = 16;
    /**
     * Each field holds the value of the last element of its type: a repeated type overwrites the
     * earlier value, and a missing type stays 0.
     */
    private long inputs;
    private long locks;
    private long outputs;
    private long partitions;
    private long bat_voltage;
    private long ac_voltage;
    private long pstn_voltage;
    private long pstn_threshold;
    private long failures;
    private long timeouts;
    private long input_tampers;
    private long wireless_sygnal;
    private long inputs_wireless;
    private long mobile_tech;
    private long server_conn;
    private long partition_status;

    public long getInputs() {
        return inputs;
    }

    public long getLocks() {
        return locks;
    }

    public long getOutputs() {
        return outputs;
    }

    public long getPartitions() {
        return partitions;
    }

    public long getBat_voltage() {
        return bat_voltage;
    }

    public long getAc_voltage() {
        return ac_voltage;
    }

    public long getPstn_voltage() {
        return pstn_voltage;
    }

    public long getPstn_threshold() {
        return pstn_threshold;
    }

    public long getFailures() {
        return failures;
    }

    public long getTimeouts() {
        return timeouts;
    }

    public long getInput_tampers() {
        return input_tampers;
    }

    public long getWireless_sygnal() {
        return wireless_sygnal;
    }

    public long getInputs_wireless() {
        return inputs_wireless;
    }

    public long getMobile_tech() {
        return mobile_tech;
    }

    public long getServer_conn() {
        return server_conn;
    }

    public long getPartition_status() {
        return partition_status;
    }

    public DiagnosticMultiStatusEvent(byte big, byte id, byte len, byte[] buffer, int idx) {
        super(big, id, len, buffer, idx);

        // The stream covers buffer from idx to its end, so element offsets count from idx.
        DataInputStream input = new DataInputStream(new ByteArrayInputStream(buffer, idx, buffer.length - idx));
        try {
            // An empty payload gives zero elements and leaves every field at 0.
            if (input.available() > 0) {
                numElements = input.readUnsignedByte();
            } else {
                numElements = 0;
            }

            // Worked example, bytes from idx: 02 0F 01 01 07 02 30 39 holds two elements. The
            // first is type 15 with length 1, so server_conn = 1. The second is type 7 with length
            // 2, so bat_voltage = 0x3039 = 12345.
            while (numElements > 0) {
                // The type and length bytes must both be present before a value is read; if less
                // remains, parsing stops with elements still counted.
                if (input.available() >= 2) {
                    infoType = input.readUnsignedByte();
                    numBytes = input.readUnsignedByte();
                    switch (infoType) {
                        case SYSINFO_INPUTS_ALARMS:
                            // Only a length of exactly 2 reads an unsigned 16-bit value. Any other
                            // length reads four bytes as a signed int, so for types 1 to 14 the
                            // sender's length must be 2 or 4. With any other length, four bytes
                            // are still consumed and the next element starts at a different
                            // position. A 4-byte value with its top bit set becomes negative when
                            // widened to long.
                            if (numBytes == 2) {
                                inputs = input.readUnsignedShort();
                            } else {
                                // If fewer than four bytes remain, readInt throws EOFException.
                                // The catch below prints it, this field keeps its old value, and
                                // the loop ends.
                                inputs = input.readInt();
                            }
                            break;
                        case SYSINFO_INPUTS_TEMP_LOCK:
                            if (numBytes == 2) {
                                locks = input.readUnsignedShort();
                            } else {
                                locks = input.readInt();
                            }
                            break;
                        case SYSINFO_INPUTS_TAMPER:
                            if (numBytes == 2) {
                                input_tampers = input.readUnsignedShort();
                            } else {
                                input_tampers = input.readInt();
                            }
                            break;
                        case SYSINFO_INPUTS_TIMEOUTS:
                            if (numBytes == 2) {
                                timeouts = input.readUnsignedShort();
                            } else {
                                timeouts = input.readInt();
                            }
                            break;
                        case SYSINFO_OUTPUTS_ALARMS:
                            if (numBytes == 2) {
                                outputs = input.readUnsignedShort();
                            } else {
                                outputs = input.readInt();
                            }
                            break;
                        case SYSINFO_PARTITIONS_STATE:
                            if (numBytes == 2) {
                                partitions = input.readUnsignedShort();
                            } else {
                                partitions = input.readInt();
                            }
                            break;
                        case SYSINFO_BATTERY_VOLTAGE:
                            if (numBytes == 2) {
                                bat_voltage = input.readUnsignedShort();
                            } else {
                                bat_voltage = input.readInt();
                            }
                            break;
                        case SYSINFO_AC_VOLTAGE:
                            if (numBytes == 2) {
                                ac_voltage = input.readUnsignedShort();
                            } else {
                                ac_voltage = input.readInt();
                            }
                            break;
                        case SYSINFO_PSTN_VOLTAGE:
                            if (numBytes == 2) {
                                pstn_voltage = input.readUnsignedShort();
                            } else {
                                pstn_voltage = input.readInt();
                            }
                            break;
                        case SYSINFO_PSTN_THRESHOLD:
                            if (numBytes == 2) {
                                pstn_threshold = input.readUnsignedShort();
                            } else {
                                pstn_threshold = input.readInt();
                            }
                            break;
                        case SYSINFO_FAILURES:
                            if (numBytes == 2) {
                                failures = input.readUnsignedShort();
                            } else {
                                failures = input.readInt();
                            }
                            break;
                        case SYSINFO_INPUTS_WIRELESS:
                            if (numBytes == 2) {
                                inputs_wireless = input.readUnsignedShort();
                            } else {
                                inputs_wireless = input.readInt();
                            }
                            break;
                        case SYSINFO_WIRELESS_SIGNAL_STRENGTH:
                            if (numBytes == 2) {
                                wireless_sygnal = input.readUnsignedShort();
                            } else {
                                wireless_sygnal = input.readInt();
                            }
                            break;
                        case SYSINFO_MOBILE_TECH:
                            if (numBytes == 2) {
                                mobile_tech = input.readUnsignedShort();
                            } else {
                                mobile_tech = input.readInt();
                            }
                            break;
                        case SYSINFO_SERVER_CONN:
                            // Server connection and partition status also accept a one-byte
                            // unsigned value; only these two types have that case.
                            if (numBytes == 1) {
                                server_conn = input.readUnsignedByte();
                            } else if (numBytes == 2) {
                                server_conn = input.readUnsignedShort();
                            } else {
                                server_conn = input.readInt();
                            }
                            break;
                        case SYSINFO_PARTITION_STATUS:
                            if (numBytes == 1) {
                                partition_status = input.readUnsignedByte();
                            } else if (numBytes == 2) {
                                partition_status = input.readUnsignedShort();
                            } else {
                                partition_status = input.readInt();
                            }
                            break;
                        // Unknown types, including 0 and the Sysinfo values 17 to 19, are skipped
                        // by their stated length, which keeps later elements aligned. skipBytes
                        // skips fewer bytes if the payload ends first.
                        default:
                            input.skipBytes(numBytes);
                    }
                    // Skipped elements use up the count just like decoded ones.
                    numElements--;
                } else {
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        // Lists every decoded field, the last element's bookkeeping and the SYSINFO ids, followed
        // by the base event's text.
        return "DiagnosticMultiStatusEvent{" +
                "inputs=" + inputs +
                ", locks=" + locks +
                ", outputs=" + outputs +
                ", partitions=" + partitions +
                ", bat_voltage=" + bat_voltage +
                ", ac_voltage=" + ac_voltage +
                ", pstn_voltage=" + pstn_voltage +
                ", pstn_threshold=" + pstn_threshold +
                ", failures=" + failures +
                ", timeouts=" + timeouts +
                ", input_tampers=" + input_tampers +
                ", wireless_sygnal=" + wireless_sygnal +
                ", inputs_wireless=" + inputs_wireless +
                ", mobile_tech=" + mobile_tech +
                ", server_conn=" + server_conn +
                ", partition_status=" + partition_status +
                ", numElements=" + numElements +
                ", infoType=" + infoType +
                ", numBytes=" + numBytes +
                ", SYSINFO_UNKNOWN=" + SYSINFO_UNKNOWN +
                ", SYSINFO_INPUTS_ALARMS=" + SYSINFO_INPUTS_ALARMS +
                ", SYSINFO_INPUTS_TEMP_LOCK=" + SYSINFO_INPUTS_TEMP_LOCK +
                ", SYSINFO_INPUTS_TAMPER=" + SYSINFO_INPUTS_TAMPER +
                ", SYSINFO_INPUTS_TIMEOUTS=" + SYSINFO_INPUTS_TIMEOUTS +
                ", SYSINFO_OUTPUTS_ALARMS=" + SYSINFO_OUTPUTS_ALARMS +
                ", SYSINFO_PARTITIONS_STATE=" + SYSINFO_PARTITIONS_STATE +
                ", SYSINFO_BATTERY_VOLTAGE=" + SYSINFO_BATTERY_VOLTAGE +
                ", SYSINFO_AC_VOLTAGE=" + SYSINFO_AC_VOLTAGE +
                ", SYSINFO_PSTN_VOLTAGE=" + SYSINFO_PSTN_VOLTAGE +
                ", SYSINFO_PSTN_THRESHOLD=" + SYSINFO_PSTN_THRESHOLD +
                ", SYSINFO_FAILURES=" + SYSINFO_FAILURES +
                ", SYSINFO_INPUTS_WIRELESS=" + SYSINFO_INPUTS_WIRELESS +
                ", SYSINFO_WIRELESS_SIGNAL_STRENGTH=" + SYSINFO_WIRELESS_SIGNAL_STRENGTH +
                ", SYSINFO_MOBILE_TECH=" + SYSINFO_MOBILE_TECH +
                ", SYSINFO_SERVER_CONN=" + SYSINFO_SERVER_CONN +
                ", SYSINFO_PARTITION_STATUS=" + SYSINFO_PARTITION_STATUS +
                "} " + super.toString();
    }

    /**
     * Elements still to process: 0 after a full parse, or the number left when parsing stopped
     * early.
     */
    private int numElements;
    /**
     * Type and length of the element read last; they are kept after the constructor returns.
     */
    private int infoType;           // One of constants SYSINFO_xxx
    private int numBytes;           // 1, 2 or 4


}

/*
 * Packs five text fields into a 100-byte block of 20-byte slots, in the order name, version,
 * address, location, description. Each setter keeps the string and replaces that slot's byte array
 * with the string's bytes in the platform default charset. toBytes then copies each array into its
 * slot. Nothing here turns the block back into strings.
 */
package app.ui.ids;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class NameBlockPacket {
    private static final int FIELD_LENGTH = 20;
    /**
     * Five slots of FIELD_LENGTH bytes: 5 × 20 = 100.
     */
    public int totalSize = FIELD_LENGTH*5;
    // 每个字段对应的 20 字节数组
    private String name = "";
    /**
     * Starts as 20 zero bytes. A non-empty setter call replaces it with an array as long as the
     * string's encoding, which can be shorter or longer than 20.
     */
    private byte[] nameBytes = new byte[FIELD_LENGTH];
    private String version = "";
    private byte[] versionBytes = new byte[FIELD_LENGTH];
    private String address = "";
    private byte[] addressBytes = new byte[FIELD_LENGTH];
    private String location = "";
    private byte[] locationBytes = new byte[FIELD_LENGTH];
    private String description = "";
    private byte[] descriptionBytes = new byte[FIELD_LENGTH];

    public byte[] toBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // After each field the position is moved to the next 20-byte boundary. A shorter array
        // leaves zeros in the rest of its slot. A longer one spills into the next slot, which the
        // next field then overwrites, so a 25-byte name keeps only its first 20 bytes. An array
        // longer than the space left, such as a description over 20 bytes, throws
        // BufferOverflowException. Calling position through Buffer binds to Buffer.position(int),
        // which exists on Java 8 as well as on later versions where ByteBuffer overrides it.
        buffer.put(nameBytes);
        ((Buffer) buffer).position(20);
        buffer.put(versionBytes);
        ((Buffer) buffer).position(2*20);
        buffer.put(addressBytes);
        ((Buffer) buffer).position(3*20);
        buffer.put(locationBytes);
        ((Buffer) buffer).position(4*20);
        buffer.put(descriptionBytes);
        ((Buffer) buffer).position(5*20);

        return buffer.array();
    }

    public void setAddress(String address) {
        if(address == null) {
            return;
        }else{
            this.address = address;
            // The empty string zero-fills the current array in place and keeps its length, so the
            // whole slot encodes as zeros.
            if (address.equals("")) {
                // 如果空，清零
                Arrays.fill(this.addressBytes, (byte) 0);
            } else {
                // 取字符串的字节
                this.addressBytes = this.address.getBytes();
            }
        }
    }

    public void setVersion(String version) {
        if(version == null) {
            return;
        }else{
            this.version = version;
            if (version.equals("")) {
                // 如果空，清零
                Arrays.fill(this.versionBytes, (byte) 0);
            } else {
                // 取字符串的字节
                this.versionBytes = this.version.getBytes();
            }
        }
    }

    public void setDescription(String description) {
        if(description == null) {
            return;
        }else{
            this.description = description;
            if (description.equals("")) {
                // 如果空，清零
                Arrays.fill(this.descriptionBytes, (byte) 0);
            } else {
                // 取字符串的字节
                this.descriptionBytes = this.description.getBytes();
            }
        }
    }

    public void setLocation(String location) {
        if(location == null) {
            return;
        }else{
            this.location = location;
            if (location.equals("")) {
                // 如果空，清零
                Arrays.fill(this.locationBytes, (byte) 0);
            } else {
                // 取字符串的字节
                this.locationBytes = this.location.getBytes();
            }
        }
    }

    public void setName(String name) {
        if(name == null) {
            return;
        }else{
            this.name = name;
            if (name.equals("")) {
                // 如果空，清零
                Arrays.fill(this.nameBytes, (byte) 0);
            } else {
                // 取字符串的字节
                this.nameBytes = this.name.getBytes();
            }
        }
    }
}

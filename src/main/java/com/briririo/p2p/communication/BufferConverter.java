/*
 * getBuffer walks a struct's fields through writeStruct and writeValue, recursing into nested
 * structs. getObject mirrors that with readStruct and readValue on a little-endian ByteBuffer, so
 * both sides share the field order that fields computes. Reading keeps no state besides the buffer
 * position, which each value advances by its width.
 */
package com.briririo.p2p.communication;

import com.briririo.fw.annotations.FWType;
import com.briririo.fw.basictype.EmptyPack;
import com.briririo.fw.basictype.FWBasicType;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWInt;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.fw.basictype.FWUnsignedLong;
import com.briririo.fw.basictype.FWUnsignedShort;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Turns device structs into IO-control bytes and back. A struct is a class whose {@code @FWType}
 * fields are packed in ascending fieldOrder with no alignment, numbers little endian. A null field
 * or a missing array element goes out as zeros of its width.
 */
public class BufferConverter {

    /**
     * struct must not be null, since its runtime class fixes the layout; nested null structs are
     * allowed and come out as zeros.
     */
    public static byte[] getBuffer(Object struct) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        writeStruct(struct.getClass(), struct, out);
        return out.toByteArray();
    }

    /**
     * Reads the layout's bytes from the start of bytes; a buffer that is too short throws.
     */
    public static <T> T getObject(byte[] bytes, Class<T> cls) {
        // Bytes left after the layout are ignored.
        return readStruct(cls, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
    }

    private static List<Field> fields(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        // getFields sees only public fields, inherited ones included, so an annotated non-public
        // field is neither written nor read.
        for (Field field : cls.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && field.getAnnotation(FWType.class) != null) {
                fields.add(field);
            }
        }
        // List.sort is stable, so fields with equal fieldOrder stay in the order getFields
        // returned, which the JVM does not fix.
        fields.sort(Comparator.comparingInt(f -> f.getAnnotation(FWType.class).fieldOrder()));
        return fields;
    }

    private static void writeStruct(Class<?> cls, Object struct, ByteArrayOutputStream out) {
        try {
            for (Field field : fields(cls)) {
                FWType type = field.getAnnotation(FWType.class);
                Object value = struct == null ? null : field.get(struct);
                if (type.isArray()) {
                    Class<?> element = field.getType().getComponentType();
                    // Exactly type.size() elements are written: with size 3 and a one-element
                    // array, element 0 goes out, then two null slots as zeros; extra elements are
                    // dropped.
                    int length = value == null ? 0 : Array.getLength(value);
                    for (int i = 0; i < type.size(); i++) {
                        // Elements get size 0, so an EmptyPack or FWString element takes its width
                        // from its own object and a null one writes no bytes.
                        writeValue(element, i < length ? Array.get(value, i) : null, 0, out);
                    }
                } else {
                    writeValue(field.getType(), value, type.size(), out);
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static void writeValue(Class<?> type, Object value, int size, ByteArrayOutputStream out) {
        if (type == EmptyPack.class) {
            // The annotation size wins over the object's own size when it is above 0.
            int width = size > 0 ? size : value == null ? 0 : ((EmptyPack) value).size;
            out.write(new byte[width], 0, width);
        } else if (type == FWString.class) {
            int width = size > 0 ? size : value == null ? 0 : ((FWString) value).size;
            byte[] bytes = value == null ? new byte[width] : ((FWString) value).getBytes(width);
            out.write(bytes, 0, bytes.length);
        } else if (FWBasicType.class.isAssignableFrom(type)) {
            // A null basic value writes as many zero bytes as its type's width.
            byte[] bytes = value == null ? new byte[width(type)] : ((FWBasicType) value).getBytesLittleOrder();
            out.write(bytes, 0, bytes.length);
        } else {
            writeStruct(type, value, out);
        }
    }

    private static int width(Class<?> type) {
        if (type == FWChar.class || type == FWUnsignedChar.class) {
            return 1;
        }
        // FWInt, FWUnsignedInt, FWUnsignedLong and any other type not named here count as 4 bytes.
        return type == FWUnsignedShort.class ? 2 : 4;
    }

    private static <T> T readStruct(Class<T> cls, ByteBuffer in) {
        try {
            // The struct class needs a no-argument constructor; reflection failures come out as
            // IllegalArgumentException.
            T struct = cls.getDeclaredConstructor().newInstance();
            for (Field field : fields(cls)) {
                FWType type = field.getAnnotation(FWType.class);
                if (type.isArray()) {
                    Class<?> element = field.getType().getComponentType();
                    Object array = Array.newInstance(element, type.size());
                    for (int i = 0; i < type.size(); i++) {
                        Array.set(array, i, readValue(element, 0, in));
                    }
                    field.set(struct, array);
                } else {
                    field.set(struct, readValue(field.getType(), type.size(), in));
                }
            }
            return struct;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object readValue(Class<?> type, int size, ByteBuffer in) {
        if (type == EmptyPack.class) {
            // Skipping past the buffer's limit makes position throw IllegalArgumentException; the
            // short reads below throw BufferUnderflowException.
            in.position(in.position() + size);
            return new EmptyPack(size);
        } else if (type == FWString.class) {
            byte[] bytes = new byte[size];
            in.get(bytes);
            return new FWString(FWString.getStringValue(bytes), size);
        } else if (type == FWChar.class) {
            return new FWChar(in.get());
        } else if (type == FWUnsignedChar.class) {
            // The mask turns a byte 0xFF (-1 signed) into 255.
            return new FWUnsignedChar((short) (in.get() & 0xFF));
        } else if (type == FWUnsignedShort.class) {
            return new FWUnsignedShort(in.getShort() & 0xFFFF);
        } else if (type == FWInt.class) {
            return new FWInt(in.getInt());
        } else if (type == FWUnsignedInt.class) {
            // The long mask keeps all 32 bits positive: a read of -1 becomes 4294967295.
            return new FWUnsignedInt(in.getInt() & 0xFFFFFFFFL);
        } else if (type == FWUnsignedLong.class) {
            return new FWUnsignedLong(in.getInt() & 0xFFFFFFFFL);
        }
        // Any type not listed above is read as a nested struct.
        return readStruct(type, in);
    }
}

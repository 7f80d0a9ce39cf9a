/*
 * Serializes one call on a command interface into a request buffer and wraps it in a
 * RealBriririoCall. Each parameter's first annotation picks how its argument is encoded. For the
 * numeric and string kinds, an optional second FWByteOrder annotation picks the byte order. The
 * bytes are appended in parameter order. The method's CMD annotation gives the command type, and
 * the declared return type's first type argument tells the call how to decode the reply.
 */
package com.briririo.p2p.communication;

import com.briririo.fw.annotations.CMD;
import com.briririo.fw.annotations.FWByteOrder;
import com.briririo.fw.annotations._Char;
import com.briririo.fw.annotations._EmptyPack;
import com.briririo.fw.annotations._FWBytes;
import com.briririo.fw.annotations._Int;
import com.briririo.fw.annotations._String;
import com.briririo.fw.annotations._UnsignedChar;
import com.briririo.fw.annotations._UnsignedInt;
import com.briririo.fw.annotations._UnsignedLong;
import com.briririo.fw.annotations._UnsignedShort;
import com.briririo.fw.basictype.FWBasicType;
import com.briririo.fw.basictype.FWChar;
import com.briririo.fw.basictype.FWInt;
import com.briririo.fw.basictype.FWString;
import com.briririo.fw.basictype.FWUnsignedChar;
import com.briririo.fw.basictype.FWUnsignedInt;
import com.briririo.fw.basictype.FWUnsignedLong;
import com.briririo.fw.basictype.FWUnsignedShort;
import com.briririo.p2p.tutk.BaseP2pWrapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public class BriririoFrameworkMethod<RESPONSE> extends BriririoMethod<BriririoCall<RESPONSE>> {

  public final Method mMethod;
  public final BaseP2pWrapper baseP2pWrapper;

  public BriririoFrameworkMethod(Method method, BaseP2pWrapper baseP2pWrapper) {
    mMethod = method;
    this.baseP2pWrapper = baseP2pWrapper;
  }

  public static <RESPONSE> BriririoFrameworkMethod<RESPONSE> create(Method method, BaseP2pWrapper baseP2pWrapper) {
    return new BriririoFrameworkMethod<>(method, baseP2pWrapper);
  }

  @Override
  public BriririoCall<RESPONSE> invoke(Object[] args) {
    Annotation[][] parameterAnnotations = mMethod.getParameterAnnotations();
    Annotation[] methodAnnotations = mMethod.getAnnotations();

    List<Byte> listBytes = new ArrayList<>();
    // Every parameter must carry at least one annotation, since index 0 is read unconditionally. A
    // parameter whose first annotation matches none of the cases below adds no bytes.
    for (int i = 0; i < parameterAnnotations.length; i++) {
      FWBasicType fwBasicType = null;
      Annotation annotation = parameterAnnotations[i][0];
      // The argument's boxed type must match the annotation's cast, or the cast throws
      // ClassCastException. For example, _UnsignedChar needs a Short and _UnsignedInt needs a
      // Long.
      Object arg = args[i];

      byte[] bytes;
      if (annotation instanceof _Char) {
        byte data = (byte) arg;
        fwBasicType = new FWChar(data);
      } else if (annotation instanceof _Int) {
        int data = (int) arg;
        fwBasicType = new FWInt(data);
      } else if (annotation instanceof _UnsignedChar) {
        short data = (short) arg;
        fwBasicType = new FWUnsignedChar(data);
      } else if (annotation instanceof _UnsignedInt) {
        long data = (long) arg;
        fwBasicType = new FWUnsignedInt(data);
      } else if (annotation instanceof _UnsignedShort) {
        int data = (int) arg;
        fwBasicType = new FWUnsignedShort(data);
      } else if (annotation instanceof _UnsignedLong) {
        Long data = (Long) arg;
        fwBasicType = new FWUnsignedLong(data);
      } else if (annotation instanceof _String) {
        String data = (String) arg;
        fwBasicType = new FWString(data, ((_String) annotation).value());
      } else if (annotation instanceof _EmptyPack) {
        _EmptyPack empty = (_EmptyPack) annotation;
        // Appends value() zero bytes, e.g. 4 gives four zeros; zero or a negative count adds
        // nothing.
        if (empty.value() > 0) {
          for (int j = 0; j < empty.value(); j++) {
            listBytes.add((byte) 0);
          }
        }
      } else if (annotation instanceof com.briririo.fw.annotations.FWObject) {
        // These raw-byte kinds are appended as produced and skip the byte-order step, since
        // fwBasicType stays null for them.
        bytes = BufferConverter.getBuffer(arg);
        for (int j = 0; j < bytes.length; j++) {
          listBytes.add(bytes[j]);
        }
      } else if (annotation instanceof _FWBytes) {
        byte[] data = (byte[]) arg;
        for (byte datum : data) {
          listBytes.add(datum);
        }
      }

      if (fwBasicType != null) {
        String byteType;
        // Only a FWByteOrder in second position counts, and with none little-endian is used. Any
        // order string other than LITTLE_ENDIAN selects getBytesBigOrder.
        if (parameterAnnotations[i].length > 1 && parameterAnnotations[i][1] instanceof FWByteOrder) {
          FWByteOrder byteOrder = (FWByteOrder) parameterAnnotations[i][1];
          byteType = byteOrder.order();
        } else {
          byteType = "LITTLE_ENDIAN";
        }
        if (byteType.equals("LITTLE_ENDIAN")) {
          bytes = fwBasicType.getBytesLittleOrder();
          for (byte b : bytes) {
            listBytes.add(b);
          }
        } else {
          bytes = fwBasicType.getBytesBigOrder();
          for (byte b : bytes) {
            listBytes.add(b);
          }
        }
      }
    }

    int cmdType = 0;
    // The loop does not stop at the first match, so with several CMD annotations the last one
    // wins; with none the command type stays 0.
    for (int i = 0; i < methodAnnotations.length; i++) {
      Annotation annotation = methodAnnotations[i];
      if (annotation instanceof CMD) {
        cmdType = ((CMD) annotation).value();
      }
    }

    // The return type must be parameterized, e.g. BriririoCall<Foo>; its first type argument decides
    // how the reply is decoded.
    ParameterizedType returnReturnType = (ParameterizedType) mMethod.getGenericReturnType();

    // Copies the boxed list into a primitive array of exactly the collected length.
    byte[] brr = new byte[listBytes.size()];
    for (int j = 0; j < listBytes.size(); j++) {
      brr[j] = listBytes.get(j);
    }

    return new RealBriririoCall<>(brr, cmdType, baseP2pWrapper, returnReturnType.getActualTypeArguments()[0]);
  }
}

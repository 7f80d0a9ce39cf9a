/* Empty stand-in for the native library libfaac.so, which is not served: it only has to load (its Java side is a stand-in too). */

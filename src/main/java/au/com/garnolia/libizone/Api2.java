package au.com.garnolia.libizone;

import com.google.protobuf.GeneratedMessageLite;

public final class Api2 {
    private Api2() {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public interface ASRequestOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>string uid = 1;</code>
         */
        String getUid();

        /**
         * <code>string uid = 1;</code>
         */
        com.google.protobuf.ByteString
        getUidBytes();

        /**
         * <code>string module = 2;</code>
         */
        String getModule();

        /**
         * <code>string module = 2;</code>
         */
        com.google.protobuf.ByteString
        getModuleBytes();

        /**
         * <code>string cmd = 3;</code>
         */
        String getCmd();

        /**
         * <code>string cmd = 3;</code>
         */
        com.google.protobuf.ByteString
        getCmdBytes();

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        boolean hasArgs();

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        com.google.protobuf.ListValue getArgs();

        /**
         * <code>string devtyp = 5;</code>
         */
        String getDevtyp();

        /**
         * <code>string devtyp = 5;</code>
         */
        com.google.protobuf.ByteString
        getDevtypBytes();

        /**
         * <code>string accessToken = 6;</code>
         */
        String getAccessToken();

        /**
         * <code>string accessToken = 6;</code>
         */
        com.google.protobuf.ByteString
        getAccessTokenBytes();

        /**
         * <code>string datagram = 7;</code>
         */
        String getDatagram();

        /**
         * <code>string datagram = 7;</code>
         */
        com.google.protobuf.ByteString
        getDatagramBytes();

        /**
         * <code>string protocolName = 8;</code>
         */
        String getProtocolName();

        /**
         * <code>string protocolName = 8;</code>
         */
        com.google.protobuf.ByteString
        getProtocolNameBytes();

        /**
         * <code>string sid = 9;</code>
         */
        String getSid();

        /**
         * <code>string sid = 9;</code>
         */
        com.google.protobuf.ByteString
        getSidBytes();
    }

    /**
     * Protobuf type {@code ASRequest}
     */
    public static final class ASRequest extends
            com.google.protobuf.GeneratedMessageLite<
                    ASRequest, ASRequest.Builder> implements
            ASRequestOrBuilder {
        private static final ASRequest DEFAULT_INSTANCE;
        public static final int UID_FIELD_NUMBER = 1;
        public static final int MODULE_FIELD_NUMBER = 2;
        public static final int CMD_FIELD_NUMBER = 3;
        public static final int ARGS_FIELD_NUMBER = 4;
        public static final int DEVTYP_FIELD_NUMBER = 5;
        public static final int ACCESSTOKEN_FIELD_NUMBER = 6;
        public static final int DATAGRAM_FIELD_NUMBER = 7;
        public static final int PROTOCOLNAME_FIELD_NUMBER = 8;
        public static final int SID_FIELD_NUMBER = 9;
        private static volatile com.google.protobuf.Parser<ASRequest> PARSER;

        static {
            DEFAULT_INSTANCE = new ASRequest();
            GeneratedMessageLite.registerDefaultInstance(
                    ASRequest.class, DEFAULT_INSTANCE);
        }

        private String uid_ = "";
        private String module_ = "";
        private String cmd_ = "";
        private com.google.protobuf.ListValue args_;
        private String devtyp_ = "";
        private String accessToken_ = "";
        private String datagram_ = "";
        private String protocolName_ = "";
        private String sid_ = "";

        private ASRequest() {
        }

        /**
         * <code>string accessToken = 6;</code>
         */
        private void clearAccessToken() {
            accessToken_ = getDefaultInstance().getAccessToken();
        }

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        private void clearArgs() {
            args_ = null;
        }

        /**
         * <code>string cmd = 3;</code>
         */
        private void clearCmd() {
            cmd_ = getDefaultInstance().getCmd();
        }

        /**
         * <code>string datagram = 7;</code>
         */
        private void clearDatagram() {
            datagram_ = getDefaultInstance().getDatagram();
        }

        /**
         * <code>string devtyp = 5;</code>
         */
        private void clearDevtyp() {
            devtyp_ = getDefaultInstance().getDevtyp();
        }

        /**
         * <code>string module = 2;</code>
         */
        private void clearModule() {
            module_ = getDefaultInstance().getModule();
        }

        /**
         * <code>string protocolName = 8;</code>
         */
        private void clearProtocolName() {
            protocolName_ = getDefaultInstance().getProtocolName();
        }

        /**
         * <code>string sid = 9;</code>
         */
        private void clearSid() {
            sid_ = getDefaultInstance().getSid();
        }

        /**
         * <code>string uid = 1;</code>
         */
        private void clearUid() {
            uid_ = getDefaultInstance().getUid();
        }

        public static ASRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        private void mergeArgs(com.google.protobuf.ListValue value) {
            value.getClass();
            args_ = this.args_ == null || this.args_ == com.google.protobuf.ListValue.getDefaultInstance()
                    ? value
                    : com.google.protobuf.ListValue
                    .newBuilder(this.args_).mergeFrom(value).buildPartial();
        }

        public static ASRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static ASRequest.Builder newBuilder(ASRequest r) {
            return DEFAULT_INSTANCE.createBuilder(r);
        }

        public static ASRequest parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASRequest parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASRequest parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASRequest parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASRequest parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASRequest parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASRequest parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ASRequest parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASRequest parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ASRequest parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASRequest parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.google.protobuf.Parser<ASRequest> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string accessToken = 6;</code>
         */
        private void setAccessToken(
                String value) {
            value.getClass();
            accessToken_ = value;
        }

        /**
         * <code>string accessToken = 6;</code>
         */
        private void setAccessTokenBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            accessToken_ = value.toStringUtf8();
        }

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        private void setArgs(com.google.protobuf.ListValue value) {
            value.getClass();
            args_ = value;
        }

        /**
         * <code>string cmd = 3;</code>
         */
        private void setCmd(
                String value) {
            value.getClass();
            cmd_ = value;
        }

        /**
         * <code>string cmd = 3;</code>
         */
        private void setCmdBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            cmd_ = value.toStringUtf8();
        }

        /**
         * <code>string datagram = 7;</code>
         */
        private void setDatagram(
                String value) {
            value.getClass();
            datagram_ = value;
        }

        /**
         * <code>string datagram = 7;</code>
         */
        private void setDatagramBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            datagram_ = value.toStringUtf8();
        }

        /**
         * <code>string devtyp = 5;</code>
         */
        private void setDevtyp(
                String value) {
            value.getClass();
            devtyp_ = value;
        }

        /**
         * <code>string devtyp = 5;</code>
         */
        private void setDevtypBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            devtyp_ = value.toStringUtf8();
        }

        /**
         * <code>string module = 2;</code>
         */
        private void setModule(
                String value) {
            value.getClass();
            module_ = value;
        }

        /**
         * <code>string module = 2;</code>
         */
        private void setModuleBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            module_ = value.toStringUtf8();
        }

        /**
         * <code>string protocolName = 8;</code>
         */
        private void setProtocolName(
                String value) {
            value.getClass();
            protocolName_ = value;
        }

        /**
         * <code>string protocolName = 8;</code>
         */
        private void setProtocolNameBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            protocolName_ = value.toStringUtf8();
        }

        /**
         * <code>string sid = 9;</code>
         */
        private void setSid(
                String value) {
            value.getClass();
            sid_ = value;
        }

        /**
         * <code>string sid = 9;</code>
         */
        private void setSidBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            sid_ = value.toStringUtf8();
        }

        /**
         * <code>string uid = 1;</code>
         */
        private void setUid(
                String value) {
            value.getClass();
            uid_ = value;
        }

        /**
         * <code>string uid = 1;</code>
         */
        private void setUidBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            uid_ = value.toStringUtf8();
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ASRequest();
                }
                case NEW_BUILDER: {
                    return new ASRequest.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "uid_",
                            "module_",
                            "cmd_",
                            "args_",
                            "devtyp_",
                            "accessToken_",
                            "datagram_",
                            "protocolName_",
                            "sid_",
                    };
                    String info =
                            "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\t\u0005" +
                                    "\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ASRequest> parser = PARSER;
                    if (parser == null) {
                        synchronized (ASRequest.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ASRequest>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * <code>string accessToken = 6;</code>
         */
        @Override
        public String getAccessToken() {
            return accessToken_;
        }

        /**
         * <code>string accessToken = 6;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getAccessTokenBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(accessToken_);
        }

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        @Override
        public com.google.protobuf.ListValue getArgs() {
            return args_ == null ? com.google.protobuf.ListValue.getDefaultInstance() : args_;
        }

        /**
         * <code>string cmd = 3;</code>
         */
        @Override
        public String getCmd() {
            return cmd_;
        }

        /**
         * <code>string cmd = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getCmdBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(cmd_);
        }

        /**
         * <code>string datagram = 7;</code>
         */
        @Override
        public String getDatagram() {
            return datagram_;
        }

        /**
         * <code>string datagram = 7;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDatagramBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(datagram_);
        }

        /**
         * <code>string devtyp = 5;</code>
         */
        @Override
        public String getDevtyp() {
            return devtyp_;
        }

        /**
         * <code>string devtyp = 5;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getDevtypBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(devtyp_);
        }

        /**
         * <code>string module = 2;</code>
         */
        @Override
        public String getModule() {
            return module_;
        }

        /**
         * <code>string module = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getModuleBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(module_);
        }

        /**
         * <code>string protocolName = 8;</code>
         */
        @Override
        public String getProtocolName() {
            return protocolName_;
        }

        /**
         * <code>string protocolName = 8;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getProtocolNameBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(protocolName_);
        }

        /**
         * <code>string sid = 9;</code>
         */
        @Override
        public String getSid() {
            return sid_;
        }

        /**
         * <code>string sid = 9;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(sid_);
        }

        /**
         * <code>string uid = 1;</code>
         */
        @Override
        public String getUid() {
            return uid_;
        }

        /**
         * <code>string uid = 1;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getUidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(uid_);
        }

        /**
         * <code>.google.protobuf.ListValue args = 4;</code>
         */
        @Override
        public boolean hasArgs() {
            return args_ != null;
        }

        /**
         * Builder for protobuf type {@code ASRequest}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ASRequest, ASRequest.Builder> implements
                ASRequestOrBuilder {
            // Construct using ASRequest.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string accessToken = 6;</code>
             */
            public ASRequest.Builder clearAccessToken() {
                copyOnWrite();
                instance.clearAccessToken();
                return this;
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            public ASRequest.Builder clearArgs() {
                copyOnWrite();
                instance.clearArgs();
                return this;
            }

            /**
             * <code>string cmd = 3;</code>
             */
            public ASRequest.Builder clearCmd() {
                copyOnWrite();
                instance.clearCmd();
                return this;
            }

            /**
             * <code>string datagram = 7;</code>
             */
            public ASRequest.Builder clearDatagram() {
                copyOnWrite();
                instance.clearDatagram();
                return this;
            }

            /**
             * <code>string devtyp = 5;</code>
             */
            public ASRequest.Builder clearDevtyp() {
                copyOnWrite();
                instance.clearDevtyp();
                return this;
            }

            /**
             * <code>string module = 2;</code>
             */
            public ASRequest.Builder clearModule() {
                copyOnWrite();
                instance.clearModule();
                return this;
            }

            /**
             * <code>string protocolName = 8;</code>
             */
            public ASRequest.Builder clearProtocolName() {
                copyOnWrite();
                instance.clearProtocolName();
                return this;
            }

            /**
             * <code>string sid = 9;</code>
             */
            public ASRequest.Builder clearSid() {
                copyOnWrite();
                instance.clearSid();
                return this;
            }

            /**
             * <code>string uid = 1;</code>
             */
            public ASRequest.Builder clearUid() {
                copyOnWrite();
                instance.clearUid();
                return this;
            }

            /**
             * <code>string accessToken = 6;</code>
             */
            @Override
            public String getAccessToken() {
                return instance.getAccessToken();
            }

            /**
             * <code>string accessToken = 6;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getAccessTokenBytes() {
                return instance.getAccessTokenBytes();
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            @Override
            public com.google.protobuf.ListValue getArgs() {
                return instance.getArgs();
            }

            /**
             * <code>string cmd = 3;</code>
             */
            @Override
            public String getCmd() {
                return instance.getCmd();
            }

            /**
             * <code>string cmd = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getCmdBytes() {
                return instance.getCmdBytes();
            }

            /**
             * <code>string datagram = 7;</code>
             */
            @Override
            public String getDatagram() {
                return instance.getDatagram();
            }

            /**
             * <code>string datagram = 7;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getDatagramBytes() {
                return instance.getDatagramBytes();
            }

            /**
             * <code>string devtyp = 5;</code>
             */
            @Override
            public String getDevtyp() {
                return instance.getDevtyp();
            }

            /**
             * <code>string devtyp = 5;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getDevtypBytes() {
                return instance.getDevtypBytes();
            }

            /**
             * <code>string module = 2;</code>
             */
            @Override
            public String getModule() {
                return instance.getModule();
            }

            /**
             * <code>string module = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getModuleBytes() {
                return instance.getModuleBytes();
            }

            /**
             * <code>string protocolName = 8;</code>
             */
            @Override
            public String getProtocolName() {
                return instance.getProtocolName();
            }

            /**
             * <code>string protocolName = 8;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getProtocolNameBytes() {
                return instance.getProtocolNameBytes();
            }

            /**
             * <code>string sid = 9;</code>
             */
            @Override
            public String getSid() {
                return instance.getSid();
            }

            /**
             * <code>string sid = 9;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getSidBytes() {
                return instance.getSidBytes();
            }

            /**
             * <code>string uid = 1;</code>
             */
            @Override
            public String getUid() {
                return instance.getUid();
            }

            /**
             * <code>string uid = 1;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getUidBytes() {
                return instance.getUidBytes();
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            @Override
            public boolean hasArgs() {
                return instance.hasArgs();
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            public ASRequest.Builder mergeArgs(com.google.protobuf.ListValue value) {
                copyOnWrite();
                instance.mergeArgs(value);
                return this;
            }

            /**
             * <code>string accessToken = 6;</code>
             */
            public ASRequest.Builder setAccessToken(
                    String value) {
                copyOnWrite();
                instance.setAccessToken(value);
                return this;
            }

            /**
             * <code>string accessToken = 6;</code>
             */
            public ASRequest.Builder setAccessTokenBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setAccessTokenBytes(value);
                return this;
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            public ASRequest.Builder setArgs(
                    com.google.protobuf.ListValue.Builder builderForValue) {
                copyOnWrite();
                instance.setArgs(builderForValue.build());
                return this;
            }

            /**
             * <code>.google.protobuf.ListValue args = 4;</code>
             */
            public ASRequest.Builder setArgs(com.google.protobuf.ListValue value) {
                copyOnWrite();
                instance.setArgs(value);
                return this;
            }

            /**
             * <code>string cmd = 3;</code>
             */
            public ASRequest.Builder setCmd(
                    String value) {
                copyOnWrite();
                instance.setCmd(value);
                return this;
            }

            /**
             * <code>string cmd = 3;</code>
             */
            public ASRequest.Builder setCmdBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setCmdBytes(value);
                return this;
            }

            /**
             * <code>string datagram = 7;</code>
             */
            public ASRequest.Builder setDatagram(
                    String value) {
                copyOnWrite();
                instance.setDatagram(value);
                return this;
            }

            /**
             * <code>string datagram = 7;</code>
             */
            public ASRequest.Builder setDatagramBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDatagramBytes(value);
                return this;
            }

            /**
             * <code>string devtyp = 5;</code>
             */
            public ASRequest.Builder setDevtyp(
                    String value) {
                copyOnWrite();
                instance.setDevtyp(value);
                return this;
            }

            /**
             * <code>string devtyp = 5;</code>
             */
            public ASRequest.Builder setDevtypBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setDevtypBytes(value);
                return this;
            }

            /**
             * <code>string module = 2;</code>
             */
            public ASRequest.Builder setModule(
                    String value) {
                copyOnWrite();
                instance.setModule(value);
                return this;
            }

            /**
             * <code>string module = 2;</code>
             */
            public ASRequest.Builder setModuleBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setModuleBytes(value);
                return this;
            }

            /**
             * <code>string protocolName = 8;</code>
             */
            public ASRequest.Builder setProtocolName(
                    String value) {
                copyOnWrite();
                instance.setProtocolName(value);
                return this;
            }

            /**
             * <code>string protocolName = 8;</code>
             */
            public ASRequest.Builder setProtocolNameBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setProtocolNameBytes(value);
                return this;
            }

            /**
             * <code>string sid = 9;</code>
             */
            public ASRequest.Builder setSid(
                    String value) {
                copyOnWrite();
                instance.setSid(value);
                return this;
            }

            /**
             * <code>string sid = 9;</code>
             */
            public ASRequest.Builder setSidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSidBytes(value);
                return this;
            }

            /**
             * <code>string uid = 1;</code>
             */
            public ASRequest.Builder setUid(
                    String value) {
                copyOnWrite();
                instance.setUid(value);
                return this;
            }

            /**
             * <code>string uid = 1;</code>
             */
            public ASRequest.Builder setUidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setUidBytes(value);
                return this;
            }
        }
    }

    public interface ASResponseOrBuilder extends
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <code>bool success = 1;</code>
         */
        boolean getSuccess();

        /**
         * <code>string response = 2;</code>
         */
        String getResponse();

        /**
         * <code>string response = 2;</code>
         */
        com.google.protobuf.ByteString
        getResponseBytes();

        /**
         * <code>string sid = 3;</code>
         */
        String getSid();

        /**
         * <code>string sid = 3;</code>
         */
        com.google.protobuf.ByteString
        getSidBytes();
    }

    /**
     * Protobuf type {@code ASResponse}
     */
    public static final class ASResponse extends
            com.google.protobuf.GeneratedMessageLite<
                    ASResponse, ASResponse.Builder> implements
            ASResponseOrBuilder {
        private static final ASResponse DEFAULT_INSTANCE;
        public static final int SUCCESS_FIELD_NUMBER = 1;
        public static final int RESPONSE_FIELD_NUMBER = 2;
        public static final int SID_FIELD_NUMBER = 3;
        private static volatile com.google.protobuf.Parser<ASResponse> PARSER;

        static {
            DEFAULT_INSTANCE = new ASResponse();
            GeneratedMessageLite.registerDefaultInstance(
                    ASResponse.class, DEFAULT_INSTANCE);
        }

        private boolean success_;
        private String response_ = "";
        private String sid_ = "";

        private ASResponse() {
        }

        /**
         * <code>string response = 2;</code>
         */
        private void clearResponse() {
            response_ = getDefaultInstance().getResponse();
        }

        /**
         * <code>string sid = 3;</code>
         */
        private void clearSid() {
            sid_ = getDefaultInstance().getSid();
        }

        /**
         * <code>bool success = 1;</code>
         */
        private void clearSuccess() {
            success_ = false;
        }

        public static ASResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static ASResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        public static ASResponse.Builder newBuilder(ASResponse r) {
            return DEFAULT_INSTANCE.createBuilder(r);
        }

        public static ASResponse parseFrom(
                java.nio.ByteBuffer data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASResponse parseFrom(
                java.nio.ByteBuffer data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASResponse parseFrom(
                byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASResponse parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASResponse parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ASResponse parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ASResponse parseFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASResponse parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ASResponse parseDelimitedFrom(java.io.InputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASResponse parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseDelimitedFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ASResponse parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ASResponse parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static com.google.protobuf.Parser<ASResponse> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * <code>string response = 2;</code>
         */
        private void setResponse(
                String value) {
            value.getClass();
            response_ = value;
        }

        /**
         * <code>string response = 2;</code>
         */
        private void setResponseBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            response_ = value.toStringUtf8();
        }

        /**
         * <code>string sid = 3;</code>
         */
        private void setSid(
                String value) {
            value.getClass();
            sid_ = value;
        }

        /**
         * <code>string sid = 3;</code>
         */
        private void setSidBytes(
                com.google.protobuf.ByteString value) {
            checkByteStringIsUtf8(value);
            sid_ = value.toStringUtf8();
        }

        /**
         * <code>bool success = 1;</code>
         */
        private void setSuccess(boolean value) {

            success_ = value;
        }

        @SuppressWarnings({"unchecked", "fallthrough"})
        @Override
        protected final Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ASResponse();
                }
                case NEW_BUILDER: {
                    return new ASResponse.Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "success_",
                            "response_",
                            "sid_",
                    };
                    String info =
                            "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0007\u0002" +
                                    "\u0208\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    com.google.protobuf.Parser<ASResponse> parser = PARSER;
                    if (parser == null) {
                        synchronized (ASResponse.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ASResponse>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        /**
         * <code>string response = 2;</code>
         */
        @Override
        public String getResponse() {
            return response_;
        }

        /**
         * <code>string response = 2;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getResponseBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(response_);
        }

        /**
         * <code>string sid = 3;</code>
         */
        @Override
        public String getSid() {
            return sid_;
        }

        /**
         * <code>string sid = 3;</code>
         */
        @Override
        public com.google.protobuf.ByteString
        getSidBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(sid_);
        }

        /**
         * <code>bool success = 1;</code>
         */
        @Override
        public boolean getSuccess() {
            return success_;
        }

        /**
         * Builder for protobuf type {@code ASResponse}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ASResponse, ASResponse.Builder> implements
                ASResponseOrBuilder {
            // Construct using ASResponse.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>string response = 2;</code>
             */
            public ASResponse.Builder clearResponse() {
                copyOnWrite();
                instance.clearResponse();
                return this;
            }

            /**
             * <code>string sid = 3;</code>
             */
            public ASResponse.Builder clearSid() {
                copyOnWrite();
                instance.clearSid();
                return this;
            }

            /**
             * <code>bool success = 1;</code>
             */
            public ASResponse.Builder clearSuccess() {
                copyOnWrite();
                instance.clearSuccess();
                return this;
            }

            /**
             * <code>string response = 2;</code>
             */
            @Override
            public String getResponse() {
                return instance.getResponse();
            }

            /**
             * <code>string response = 2;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getResponseBytes() {
                return instance.getResponseBytes();
            }

            /**
             * <code>string sid = 3;</code>
             */
            @Override
            public String getSid() {
                return instance.getSid();
            }

            /**
             * <code>string sid = 3;</code>
             */
            @Override
            public com.google.protobuf.ByteString
            getSidBytes() {
                return instance.getSidBytes();
            }

            /**
             * <code>bool success = 1;</code>
             */
            @Override
            public boolean getSuccess() {
                return instance.getSuccess();
            }

            /**
             * <code>string response = 2;</code>
             */
            public ASResponse.Builder setResponse(
                    String value) {
                copyOnWrite();
                instance.setResponse(value);
                return this;
            }

            /**
             * <code>string response = 2;</code>
             */
            public ASResponse.Builder setResponseBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setResponseBytes(value);
                return this;
            }

            /**
             * <code>string sid = 3;</code>
             */
            public ASResponse.Builder setSid(
                    String value) {
                copyOnWrite();
                instance.setSid(value);
                return this;
            }

            /**
             * <code>string sid = 3;</code>
             */
            public ASResponse.Builder setSidBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setSidBytes(value);
                return this;
            }

            /**
             * <code>bool success = 1;</code>
             */
            public ASResponse.Builder setSuccess(boolean value) {
                copyOnWrite();
                instance.setSuccess(value);
                return this;
            }
        }
    }
}

/*
 * Holds a firmware-update reply as three nested Parcelable layers: the outer object carries
 * success, message and a Data; Data wraps one ProductModel; and ProductModel holds the firmware
 * details such as version, url, checksum, file_size and upgradeTimeout. Each layer writes its
 * fields to a Parcel in a fixed order. It reads them back in that same order through a constructor
 * that takes a Parcel, reached from its CREATOR. The nested layers go through writeParcelable and
 * readParcelable, so a null Data or ProductModel comes back from a round trip as null. All fields
 * are public and mutable, and the getters and setters only read and write them.
 */
package com.briririo.smarthome.data;

import android.os.Parcel;
import android.os.Parcelable;

public final class FirmwareUpdateResp implements Parcelable {
    /**
     * Android finds the unparceling factory through a static field named CREATOR. The field's type
     * is the nested CREATOR class below, so renaming either one stops this class from being read
     * back from a Parcel.
     */
    public static final CREATOR CREATOR = new CREATOR();
    /**
     * Null until set. A parcel round trip keeps null, since writeParcelable and readParcelable
     * carry a null marker.
     */
    public Data data;
    public String message;
    /**
     * Boxed so it can be null. The no-argument constructor starts it at Boolean.FALSE, but the
     * three-argument constructor and readSuccess can leave it null, and unboxing it directly then
     * throws NullPointerException.
     */
    public Boolean success;

    public static final class Data implements Parcelable {
        /**
         * Same CREATOR pattern as the outer class, here producing Data instances for
         * readParcelable.
         */
        public static final CREATOR CREATOR = new CREATOR();
        public ProductModel productmodel;

        /**
         * Firmware details for one update, made Parcelable so Data can write it with
         * writeParcelable.
         */
        public static final class ProductModel implements Parcelable {
            public static final CREATOR CREATOR = new CREATOR();
            public String checksum;
            public String description;
            public String descriptionCn;
            /**
             * Read and written as a long, so sizes beyond the int range still fit. It is zero
             * after the no-argument constructor.
             */
            public long file_size;
            public String forceFlag;
            public String summary;
            /**
             * Zero after the no-argument constructor; it is parcelled with writeInt as the last
             * field of the layout.
             */
            public int upgradeTimeout;
            public String url;
            public String version;

            public static final class CREATOR implements Parcelable.Creator<ProductModel> {
                public CREATOR() {
                }

                public ProductModel createFromParcel(Parcel parcel) {
                    return new ProductModel(parcel);
                }

                public ProductModel[] newArray(int size) {
                    return new ProductModel[size];
                }
            }

            /**
             * Zero means none of the contents need special handling, such as file descriptors.
             */
            public int describeContents() {
                return 0;
            }

            public ProductModel() {
                // Every string field starts null and both numbers start at zero; the arguments
                // follow the parcel order of the nine-argument constructor.
                this(null, null, null, null, null, null, 0L, null, 0);
            }

            public final long getFile_size() {
                return this.file_size;
            }

            public final void setFile_size(long file_size) {
                this.file_size = file_size;
            }

            public final String getVersion() {
                return this.version;
            }

            public final void setVersion(String version) {
                this.version = version;
            }

            public final String getDescription() {
                return this.description;
            }

            public final void setDescription(String description) {
                this.description = description;
            }

            public final int getUpgradeTimeout() {
                return this.upgradeTimeout;
            }

            public final void setUpgradeTimeout(int upgradeTimeout) {
                this.upgradeTimeout = upgradeTimeout;
            }

            public final String getSummary() {
                return this.summary;
            }

            public final void setSummary(String summary) {
                this.summary = summary;
            }

            public final String getForceFlag() {
                return this.forceFlag;
            }

            public final void setForceFlag(String forceFlag) {
                this.forceFlag = forceFlag;
            }

            public final String getUrl() {
                return this.url;
            }

            public final void setUrl(String url) {
                this.url = url;
            }

            public final String getDescriptionCn() {
                return this.descriptionCn;
            }

            public final void setDescriptionCn(String descriptionCn) {
                this.descriptionCn = descriptionCn;
            }

            public final String getChecksum() {
                return this.checksum;
            }

            public final void setChecksum(String checksum) {
                this.checksum = checksum;
            }

            /**
             * Parameter order matches the Parcel layout, not the order the fields are declared in,
             * so the Parcel constructor can pass its reads straight through.
             */
            public ProductModel(String summary, String descriptionCn, String checksum, String description, String forceFlag, String version, long file_size, String url, int upgradeTimeout) {
                this.summary = summary;
                this.descriptionCn = descriptionCn;
                this.checksum = checksum;
                this.description = description;
                this.forceFlag = forceFlag;
                this.version = version;
                this.file_size = file_size;
                this.url = url;
                this.upgradeTimeout = upgradeTimeout;
            }

            public ProductModel(Parcel parcel) {
                // Java evaluates arguments left to right, so the reads happen in the order
                // writeToParcel wrote them: six strings, the long file_size, url, then the int
                // upgradeTimeout. Reordering either side shifts every later value into the wrong
                // field.
                this(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readInt());
            }

            public String toString() {
                return "ProductModel(summary=" + this.summary + ", descriptionCn=" + this.descriptionCn + ", checksum=" + this.checksum + ", description=" + this.description + ", forceFlag=" + this.forceFlag + ", version=" + this.version + ", file_size=" + this.file_size + ", url=" + this.url + ", upgradeTimeout=" + this.upgradeTimeout + ')';
            }

            /**
             * Layout must stay in step with the Parcel constructor: summary through version as
             * strings, then file_size as a long, url, and upgradeTimeout as an int. Adding a write
             * here without the matching read there misaligns every value after it.
             */
            public void writeToParcel(Parcel parcel, int flags) {
                parcel.writeString(this.summary);
                parcel.writeString(this.descriptionCn);
                parcel.writeString(this.checksum);
                parcel.writeString(this.description);
                parcel.writeString(this.forceFlag);
                parcel.writeString(this.version);
                parcel.writeLong(this.file_size);
                parcel.writeString(this.url);
                parcel.writeInt(this.upgradeTimeout);
            }
        }

        public static final class CREATOR implements Parcelable.Creator<Data> {
            public CREATOR() {
            }

            public Data createFromParcel(Parcel parcel) {
                return new Data(parcel);
            }

            public Data[] newArray(int size) {
                return new Data[size];
            }
        }

        public int describeContents() {
            return 0;
        }

        public Data() {
            // The cast picks the ProductModel overload; without it, null would be ambiguous
            // between the ProductModel and Parcel constructors and would not compile.
            this((ProductModel) null);
        }

        public final ProductModel getProductmodel() {
            return this.productmodel;
        }

        public final void setProductmodel(ProductModel productModel) {
            this.productmodel = productModel;
        }

        public Data(ProductModel productModel) {
            this.productmodel = productModel;
        }

        public Data(Parcel parcel) {
            // Passes ProductModel's class loader so the stored class name can be resolved when
            // reading. A null written by writeParcelable comes back as null.
            this((ProductModel) parcel.readParcelable(ProductModel.class.getClassLoader()));
        }

        public String toString() {
            return "Data(productmodel=" + this.productmodel + ')';
        }

        public void writeToParcel(Parcel parcel, int flags) {
            // Passes flags on so the nested object is written under the same flags as this one.
            parcel.writeParcelable(this.productmodel, flags);
        }
    }

    /**
     * Factory found through the outer CREATOR field; createFromParcel delegates to the Parcel
     * constructor.
     */
    public static final class CREATOR implements Parcelable.Creator<FirmwareUpdateResp> {
        public CREATOR() {
        }

        public FirmwareUpdateResp createFromParcel(Parcel parcel) {
            return new FirmwareUpdateResp(parcel);
        }

        public FirmwareUpdateResp[] newArray(int size) {
            return new FirmwareUpdateResp[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public FirmwareUpdateResp() {
        // Unlike the nested classes' defaults, success starts at FALSE here rather than null.
        this(null, null, Boolean.FALSE);
    }

    public final Data getData() {
        return this.data;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(Boolean success) {
        this.success = success;
    }

    public FirmwareUpdateResp(Data data, String message, Boolean success) {
        this.data = data;
        this.message = message;
        this.success = success;
    }

    public FirmwareUpdateResp(Parcel parcel) {
        // Reads data, message and success in the order writeToParcel writes them; left-to-right
        // argument evaluation keeps the parcel reads in that order.
        this((Data) parcel.readParcelable(Data.class.getClassLoader()), parcel.readString(), readSuccess(parcel));
    }

    // Anything other than a Boolean in the parcel is read as null.
    private static Boolean readSuccess(Parcel parcel) {
        // Boolean.TYPE is the primitive boolean class, whose getClassLoader returns null.
        Object readValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        return readValue instanceof Boolean ? (Boolean) readValue : null;
    }

    public String toString() {
        return "FirmwareUpdateResp(data=" + this.data + ", message=" + this.message + ", success=" + this.success + ')';
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // The order here is data, message, success, and the Parcel constructor depends on this
        // sequence.
        parcel.writeParcelable(this.data, flags);
        parcel.writeString(this.message);
        // writeValue tags the value with its type, so null is stored separately from FALSE and
        // readSuccess returns it as null.
        parcel.writeValue(this.success);
    }
}

/*
 * Defines two protocol buffer message types: a point-to-point command message with two unsigned
 * user ids and a text payload, and an alarm notification with a user id, level, time, text
 * content, longitude, latitude and address. Each type comes with a builder, a parser and a
 * read-only interface. Callers fill a builder through setters or merges, and build() copies its
 * fields into a new immutable message; parsing goes from the static parser into a private
 * constructor that reads tagged fields off a CodedInputStream. Both types look up descriptors and
 * field accessor tables that the outer static initializer sets up, so that initializer must finish
 * before reflective access works. Serialization writes fields in field-number order, skips zero
 * and empty values, and ends with any unknown fields kept from parsing.
 */
package app.im.switchservice;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * Holds the file-level descriptor state that both message types read through the static getters at
 * the bottom: one file descriptor, plus one message descriptor and one field accessor table per
 * type, all assigned in the static initializer.
 */
public  final class SwitchServiceProto  {
    /**
     * The only constructor is private, so the outer class cannot be instantiated from outside;
     * every member used by the messages is static.
     */
    private SwitchServiceProto() {}
    /**
     * The upcast picks the lite overload. Because the lite method's body is empty, neither call
     * adds anything to the registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensionsLite((ExtensionRegistryLite) registry);
    }
    public static void registerAllExtensionsLite(
            ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code IM.SwitchService.IMP2PCmdMsg}
     */
    public  static final class IMP2PCmdMsg extends GeneratedMessageV3 implements IMP2PCmdMsgOrBuilder {
        /**
         * Fixed serialization version for the Serializable contract inherited through
         * GeneratedMessageV3. Changing it makes previously serialized instances incompatible with
         * this class.
         */
        private static final long serialVersionUID = 0L;
        // Use IMP2PCmdMsg.newBuilder() to construct.
        private IMP2PCmdMsg(GeneratedMessageV3.Builder<?> builder) {
            // Only buildPartial calls this constructor. The superclass takes over the builder's
            // unknown fields, and buildPartial then copies the three field values into the new
            // instance.
            super(builder);
        }

        /**
         * Sets the proto3 defaults: zero for both ids and an empty string for the payload.
         * DEFAULT_INSTANCE is made with this constructor, and the parsing constructor starts from
         * it, so any field absent from the input keeps these values.
         */
        private IMP2PCmdMsg() {
            fromUserId_ = 0;
            toUserId_ = 0;
            cmdMsgData_ = "";
        }


        /**
         * Returns fields read from the wire whose tags this type does not handle. They are kept so
         * that writeTo can emit them again, and equals and hashCode include them in their results.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads one message off the stream, tag by tag, until end of input or an end-group tag.
         * Each known tag overwrites its field, so when a field appears twice the last occurrence
         * wins. Any failure still produces a partly filled message, which is attached to the
         * exception.
         */
        private IMP2PCmdMsg(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starting from the defaults means that a field missing from the input reads back as
            // zero or empty, exactly as if it had been sent with that value.
            this();
            // A null registry fails at once with NullPointerException. Otherwise the registry is
            // only passed on to the handling of unknown fields.
            Objects.requireNonNull(extensionRegistry);
            // Collects every tag not matched below; the collected set becomes this message's
            // unknown fields in the finally block.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 once the input is used up, which the case below turns into
                    // a normal end of the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag packs the field number and the wire type as (number << 3) | type.
                        // Here 8 = (1 << 3) | 0, meaning field 1 encoded as a varint.
                        case 8: {

                            // Java has no unsigned int, so a uint32 above Integer.MAX_VALUE comes
                            // back negative; for example, the unsigned value 4294967295 reads as
                            // -1.
                            fromUserId_ = input.readUInt32();
                            break;
                        }
                        // 16 = (2 << 3) | 0, meaning field 2 encoded as a varint.
                        case 16: {

                            toUserId_ = input.readUInt32();
                            break;
                        }
                        // 26 = (3 << 3) | 2, meaning field 3 with wire type 2, which is
                        // length-delimited: a varint byte count followed by the bytes.
                        case 26: {
                            // Bytes that are not valid UTF-8 make this throw
                            // InvalidProtocolBufferException, which aborts the parse through the
                            // first catch below.
                            String s = input.readStringRequireUtf8();

                            cmdMsgData_ = s;
                            break;
                        }
                        // Unrecognized tags are copied into the unknown-field set.
                        // parseUnknownFieldProto3 returns false when the tag ends a group, and
                        // that stops the loop in the same way as tag 0.
                        default: {
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly parsed message to the exception, so that a caller such as
                // the builder's stream mergeFrom can still keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so that callers see a single exception type,
                // again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike, so even a partial message holds the
                // unknown fields gathered up to the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads the descriptor that the outer class's static initializer stored. The first call
         * therefore triggers outer class initialization, if it has not already happened.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return SwitchServiceProto.getImP2PCmdMsgDescriptor();
        }

        /**
         * Binds reflective accessors the first time it is needed. The binding looks up getters and
         * setters by the camel-case names listed in the outer static initializer, so renaming an
         * accessor here without changing that list breaks reflective access such as setField.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SwitchServiceProto.getImP2PCmdMsgFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            IMP2PCmdMsg.class, IMP2PCmdMsgBuilder.class);
        }

        /**
         * These wire field numbers must agree with the tags in the parsing constructor and the
         * numbers passed in writeTo and getSerializedSize; hashCode also mixes them in.
         */
        public static final int FROM_USER_ID_FIELD_NUMBER = 1;
        /**
         * Stores the raw 32-bit pattern of the unsigned value; zero doubles as "not set" under
         * proto3, so it is never written.
         */
        private int fromUserId_;
        /**
         * <code>uint32 from_user_id = 1;</code>
         * @return The fromUserId.
         */
        @Override
        public int getFromUserId() {
            return fromUserId_;
        }

        public static final int TO_USER_ID_FIELD_NUMBER = 2;
        private int toUserId_;
        /**
         * <code>uint32 to_user_id = 2;</code>
         * @return The toUserId.
         */
        @Override
        public int getToUserId() {
            return toUserId_;
        }

        public static final int CMD_MSG_DATA_FIELD_NUMBER = 3;
        /**
         * Holds either a String or a ByteString of UTF-8 bytes. The parsing constructor stores a
         * String, and the two getters below swap it to whichever form was last asked for. volatile
         * publishes the swapped object to other threads; since both forms carry the same text, a
         * race between readers only repeats a conversion.
         */
        private volatile Object cmdMsgData_;
        /**
         * <code>string cmd_msg_data = 3;</code>
         * @return The cmdMsgData.
         */
        @Override
        public String getCmdMsgData() {
            // If the field still holds bytes, they are decoded once, and the String replaces the
            // bytes so later calls return it directly.
            Object ref = cmdMsgData_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                cmdMsgData_ = s;
                return s;
            }
        }
        /**
         * <code>string cmd_msg_data = 3;</code>
         * @return The bytes for cmdMsgData.
         */
        @Override
        public ByteString
        getCmdMsgDataBytes() {
            // Encodes the String to UTF-8 and caches the ByteString in its place. Calls that
            // alternate between the two getters therefore convert again each time the form
            // changes.
            Object ref = cmdMsgData_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                cmdMsgData_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Three-state cache: -1 means not yet checked, 0 means false and 1 means true. The type
         * has no required fields, so the check always settles on 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field-number order and skips any field equal to its default.
         * For example, fromUserId 0, toUserId 7 and an empty payload produce only the field-2
         * entry, plus any unknown fields. The parse of that output gives back 0 and an empty
         * payload for the skipped fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (fromUserId_ != 0) {
                output.writeUInt32(1, fromUserId_);
            }
            if (toUserId_ != 0) {
                output.writeUInt32(2, toUserId_);
            }
            // The call has a side effect: it leaves cmdMsgData_ as a ByteString, so writeString
            // then copies bytes without encoding the text a second time.
            if (!getCmdMsgDataBytes().isEmpty()) {
                writeString(output, 3, cmdMsgData_);
            }
            // Unknown fields kept from parsing go last, after all known fields, so data this type
            // does not handle survives a read and a write.
            unknownFields.writeTo(output);
        }

        /**
         * The conditions here must mirror writeTo exactly, because callers use this size to size
         * buffers and length prefixes. For example, fromUserId 150 costs computeUInt32Size(1, 150)
         * = 3 bytes: 1 byte of tag plus 2 varint bytes, since 150 needs more than 7 bits. A
         * negative int, meaning a uint32 of 2^31 or more, takes 5 varint bytes.
         */
        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first computation. The message is immutable, so the
            // cached value stays valid for its whole life.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (fromUserId_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, fromUserId_);
            }
            if (toUserId_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, toUserId_);
            }
            // This makes the same default-skipping test on the payload as writeTo, and also leaves
            // the field in its ByteString form.
            if (!getCmdMsgDataBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, cmdMsgData_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal when all three fields and their unknown fields match. A message
         * that differs only by an unknown field is therefore unequal.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof IMP2PCmdMsg)) {
                // An object of another type is handed to the library's descriptor-based comparison
                // rather than being rejected outright.
                return super.equals(obj);
            }
            IMP2PCmdMsg other = (IMP2PCmdMsg) obj;

            if (getFromUserId()
                    != other.getFromUserId()) return false;
            if (getToUserId()
                    != other.getToUserId()) return false;
            // Compares decoded text, so a String-held and a ByteString-held payload with the same
            // content count as equal.
            if (!getCmdMsgData()
                    .equals(other.getCmdMsgData())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // A stored value of 0 means "not computed yet". A real hash of 0 is simply recomputed
            // on each call, and gives the same result each time.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // The descriptor is mixed in first, so messages of different types with equal field
            // values still tend to hash apart. Each field then adds its number and its value. The
            // fields used here must stay the same as those compared in equals.
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + FROM_USER_ID_FIELD_NUMBER;
            hash = (53 * hash) + getFromUserId();
            hash = (37 * hash) + TO_USER_ID_FIELD_NUMBER;
            hash = (53 * hash) + getToUserId();
            hash = (37 * hash) + CMD_MSG_DATA_FIELD_NUMBER;
            hash = (53 * hash) + getCmdMsgData().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The in-memory overloads parse a whole buffer as one message and report malformed input
         * as InvalidProtocolBufferException. The parser's isInitialized check always passes for
         * this type.
         */
        public static IMP2PCmdMsg parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static IMP2PCmdMsg parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static IMP2PCmdMsg parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static IMP2PCmdMsg parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static IMP2PCmdMsg parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static IMP2PCmdMsg parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream overloads use parseWithIOException, which reports failures as plain
         * IOException rather than as the protocol-specific exception.
         */
        public static IMP2PCmdMsg parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static IMP2PCmdMsg parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix, then exactly that many bytes, so several messages can
         * follow each other on one stream. At a clean end of stream the call returns null instead
         * of a message.
         */
        public static IMP2PCmdMsg parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static IMP2PCmdMsg parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static IMP2PCmdMsg parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static IMP2PCmdMsg parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public IMP2PCmdMsgBuilder newBuilderForType() { return newBuilder(); }

        /**
         * The default instance's toBuilder returns a fresh builder with every field at its
         * default.
         */
        public static IMP2PCmdMsgBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Starts from defaults, then copies only the prototype's non-default fields and its
         * unknown fields.
         */
        public static IMP2PCmdMsgBuilder newBuilder(IMP2PCmdMsg prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeFromIMP2PCmdMsg(prototype);
        }

        /**
         * For the default instance there is nothing to copy, so the merge is skipped. Any other
         * instance is copied into a fresh builder, which can change without affecting this
         * message.
         */
        @Override
        public IMP2PCmdMsgBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new IMP2PCmdMsgBuilder() : new IMP2PCmdMsgBuilder()
                    .mergeFromIMP2PCmdMsg(this);
        }

        /**
         * Creates a builder that reports its changes to the given parent builder through
         * onChanged.
         */
        @Override
        public IMP2PCmdMsgBuilder newBuilderForType(
                BuilderParent parent) {
            IMP2PCmdMsgBuilder builder = new IMP2PCmdMsgBuilder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code IM.SwitchService.IMP2PCmdMsg}
         */
        public static final class IMP2PCmdMsgBuilder extends Builder<IMP2PCmdMsgBuilder> implements IMP2PCmdMsgOrBuilder {
            /**
             * Returns the same descriptor as the message class, so builder and message describe
             * the same type.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SwitchServiceProto.getImP2PCmdMsgDescriptor();
            }

            /**
             * Binds the same accessor table as the message, by the same camel-case names, so
             * reflective setters on this builder must also match those names.
             */
            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SwitchServiceProto.getImP2PCmdMsgFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                IMP2PCmdMsg.class, IMP2PCmdMsgBuilder.class);
            }

            // Construct using IMP2PCmdMsg.newBuilder()
            private IMP2PCmdMsgBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * This constructor is used by newBuilderForType(parent); super(parent) links this
             * builder to the parent that onChanged notifies.
             */
            private IMP2PCmdMsgBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            /**
             * Returns every field to its default. super.clear() also drops any unknown fields, so
             * a cleared builder builds a message equal to the default instance.
             */
            @Override
            public IMP2PCmdMsgBuilder clear() {
                super.clear();
                fromUserId_ = 0;

                toUserId_ = 0;

                cmdMsgData_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SwitchServiceProto.getImP2PCmdMsgDescriptor();
            }

            /**
             * Returns the shared default message, which clearCmdMsgData also reads when it resets
             * the payload.
             */
            @Override
            public IMP2PCmdMsg getDefaultInstanceForType() {
                return IMP2PCmdMsg.getDefaultInstance();
            }

            /**
             * Checks isInitialized on the result before returning it; for this type the check
             * always passes, so build never throws here.
             */
            @Override
            public IMP2PCmdMsg build() {
                IMP2PCmdMsg result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the three fields into a new message. The payload object is shared as is,
             * whether String or ByteString. onBuilt comes after the copy.
             */
            @Override
            public IMP2PCmdMsg buildPartial() {
                IMP2PCmdMsg result = new IMP2PCmdMsg(this);
                result.fromUserId_ = fromUserId_;
                result.toUserId_ = toUserId_;
                result.cmdMsgData_ = cmdMsgData_;
                onBuilt();
                return result;
            }

            /**
             * This override and the four after it only narrow the return type to this builder, and
             * hand the work to the descriptor-driven versions in the superclass.
             */
            @Override
            public IMP2PCmdMsgBuilder clone() {
                return super.clone();
            }
            @Override
            public IMP2PCmdMsgBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public IMP2PCmdMsgBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public IMP2PCmdMsgBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public IMP2PCmdMsgBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public IMP2PCmdMsgBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * A message of this same type takes the typed merge below; any other message is merged
             * field by field through descriptors by the superclass.
             */
            @Override
            public IMP2PCmdMsgBuilder mergeFrom(Message other) {
                if (other instanceof IMP2PCmdMsg) {
                    return mergeFromIMP2PCmdMsg((IMP2PCmdMsg)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: each non-default field in other overwrites this builder's value, and
             * each default field leaves it unchanged. For example, a builder with fromUserId 5
             * merged with a message whose fromUserId is 0 keeps 5, so a merge cannot reset a field
             * to zero or empty. Merging the default instance returns at once.
             */
            public IMP2PCmdMsgBuilder mergeFromIMP2PCmdMsg(IMP2PCmdMsg other) {
                if (other == IMP2PCmdMsg.getDefaultInstance()) return this;
                if (other.getFromUserId() != 0) {
                    setFromUserId(other.getFromUserId());
                }
                if (other.getToUserId() != 0) {
                    setToUserId(other.getToUserId());
                }
                // The emptiness test decodes other's payload if needed; the stored object itself
                // is then copied, in whatever form it has at that point.
                if (!other.getCmdMsgData().isEmpty()) {
                    cmdMsgData_ = other.cmdMsgData_;
                    onChanged();
                }
                // Unknown fields are merged rather than replaced, so the unknown fields of both
                // sides are kept.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * There are no required fields, so the builder always reports itself complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message first and merges it only afterwards. The merge sits in
             * finally, so when parsing fails the partial message taken from the exception is still
             * merged in before the error propagates; the builder keeps every field read before the
             * failure.
             */
            @Override
            public IMP2PCmdMsgBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                IMP2PCmdMsg parsedMessage = null;
                try {
                    parsedMessage = IMP2PCmdMsg.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (IMP2PCmdMsg) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when one caused the failure, otherwise
                    // the protocol exception itself.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromIMP2PCmdMsg(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * This builder's own copy of the id, separate from any message it builds; buildPartial
             * reads it.
             */
            private int fromUserId_ ;
            /**
             * <code>uint32 from_user_id = 1;</code>
             * @return The fromUserId.
             */
            @Override
            public int getFromUserId() {
                return fromUserId_;
            }
            /**
             * <code>uint32 from_user_id = 1;</code>
             * @param value The fromUserId to set.
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder setFromUserId(int value) {

                // Accepts any int; negative values stand for uint32 values from 2^31 upward.
                // onChanged lets a parent builder, if any, know that this one changed.
                fromUserId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 from_user_id = 1;</code>
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder clearFromUserId() {

                // Zero is the default, so after this the field is left out of the serialized
                // output.
                fromUserId_ = 0;
                onChanged();
                return this;
            }

            /**
             * Unsigned 32-bit value kept as a Java int, in the same way as fromUserId_.
             */
            private int toUserId_ ;
            /**
             * <code>uint32 to_user_id = 2;</code>
             * @return The toUserId.
             */
            @Override
            public int getToUserId() {
                return toUserId_;
            }
            /**
             * <code>uint32 to_user_id = 2;</code>
             * @param value The toUserId to set.
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder setToUserId(int value) {

                // Same rules as setFromUserId: any int is accepted, and negatives represent large
                // unsigned values.
                toUserId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 to_user_id = 2;</code>
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder clearToUserId() {

                // Resets to 0, which writeTo treats as unset.
                toUserId_ = 0;
                onChanged();
                return this;
            }

            /**
             * Like the message field, this holds either a String or a ByteString and switches form
             * through the two getters below. It is not volatile, because a builder is not shared
             * between threads.
             */
            private Object cmdMsgData_ = "";
            /**
             * <code>string cmd_msg_data = 3;</code>
             * @return The cmdMsgData.
             */
            public String getCmdMsgData() {
                // Decodes bytes once, for example bytes set through setCmdMsgDataBytes or merged
                // from a message, and caches the String.
                Object ref = cmdMsgData_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    cmdMsgData_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string cmd_msg_data = 3;</code>
             * @return The bytes for cmdMsgData.
             */
            public ByteString
            getCmdMsgDataBytes() {
                // Encodes and caches the UTF-8 bytes in place of the String.
                Object ref = cmdMsgData_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    cmdMsgData_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string cmd_msg_data = 3;</code>
             * @param value The cmdMsgData to set.
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder setCmdMsgData(
                    String value) {
                // A null value throws NullPointerException at once, so the field never holds null.
                if (value == null) {
                    throw new NullPointerException();
                }

                cmdMsgData_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string cmd_msg_data = 3;</code>
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder clearCmdMsgData() {

                // Resets by reading the default instance's payload, which is the empty string.
                cmdMsgData_ = getDefaultInstance().getCmdMsgData();
                onChanged();
                return this;
            }
            /**
             * <code>string cmd_msg_data = 3;</code>
             * @param value The bytes for cmdMsgData to set.
             * @return This builder for chaining.
             */
            public IMP2PCmdMsgBuilder setCmdMsgDataBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 with an exception before storing them, so
                // the field stays decodable by getCmdMsgData.
                AbstractMessageLite.checkByteStringIsUtf8(value);

                cmdMsgData_ = value;
                onChanged();
                return this;
            }
            /**
             * Replaces the unknown fields using the proto3 variant of the superclass setter.
             */
            @Override
            public final IMP2PCmdMsgBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds the given unknown fields to those already held instead of replacing them.
             */
            @Override
            public final IMP2PCmdMsgBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The single shared instance with every field at its default. It is compared by identity
         * in toBuilder and mergeFromIMP2PCmdMsg to skip needless copying.
         */
        private static final IMP2PCmdMsg DEFAULT_INSTANCE;
        static {
            // The no-argument constructor gives the defaults: zero ids and an empty payload.
            DEFAULT_INSTANCE = new IMP2PCmdMsg();
        }

        /**
         * Returns the shared default message; callers must not expect a new object on each call.
         */
        public static IMP2PCmdMsg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parseFrom and parseDelimitedFrom overload goes through this parser, which builds
         * each message with the private parsing constructor.
         */
        private static final Parser<IMP2PCmdMsg>
                PARSER = new AbstractParser<IMP2PCmdMsg>() {
            @Override
            public IMP2PCmdMsg parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Returns the message even when it is only partly filled; the library's parseFrom
                // methods then run the isInitialized check.
                return new IMP2PCmdMsg(input, extensionRegistry);
            }
        };

        /**
         * Gives outside code the same parser that the static parseFrom methods use.
         */
        public static Parser<IMP2PCmdMsg> parser() {
            return PARSER;
        }

        @Override
        public Parser<IMP2PCmdMsg> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the same shared default as getDefaultInstance.
         */
        @Override
        public IMP2PCmdMsg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Protobuf type {@code IM.SwitchService.IMSosAlarmNotify}
     */
    public  static final class SosAlarmNotify extends GeneratedMessageV3 implements SosAlarmNotifyOrBuilder {
        /**
         * Fixed serialization version for the Serializable contract inherited through
         * GeneratedMessageV3; changing it breaks compatibility with previously serialized
         * instances.
         */
        private static final long serialVersionUID = 0L;
        // Use SosAlarmNotify.newBuilder() to construct.
        private SosAlarmNotify(GeneratedMessageV3.Builder<?> builder) {
            // Only buildPartial calls this constructor. The superclass takes the builder's unknown
            // fields, and buildPartial then copies the seven field values.
            super(builder);
        }

        /**
         * Proto3 defaults: zero for the three unsigned fields, 0.0 for both coordinates and empty
         * strings for content and address. Both DEFAULT_INSTANCE and the parsing constructor start
         * from these values.
         */
        private SosAlarmNotify() {
            userId_ = 0;
            level_ = 0;
            time_ = 0;
            content_ = "";
            longitude_ = 0D;
            latitude_ = 0D;
            address_ = "";
        }


        /**
         * Returns unrecognized wire fields kept from parsing; writeTo writes them back out, and
         * equals and hashCode take them into account.
         */
        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input or an end-group tag. Every known tag overwrites its field,
         * so for a repeated field the last value wins, and a failure still yields a partial
         * message on the exception.
         */
        private SosAlarmNotify(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Begins from the default values, so any field missing from the input keeps its
            // default.
            this();
            // A null registry throws NullPointerException before any input is read.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags 8, 16 and 24 are fields 1, 2 and 3 with wire type 0 (varint),
                        // computed as (number << 3) | 0.
                        case 8: {

                            // An unsigned value above Integer.MAX_VALUE is stored as a negative
                            // int.
                            userId_ = input.readUInt32();
                            break;
                        }
                        case 16: {

                            level_ = input.readUInt32();
                            break;
                        }
                        case 24: {

                            time_ = input.readUInt32();
                            break;
                        }
                        // 34 = (4 << 3) | 2, meaning field 4, length-delimited.
                        case 34: {
                            // Invalid UTF-8 throws InvalidProtocolBufferException and ends the
                            // parse.
                            String s = input.readStringRequireUtf8();

                            content_ = s;
                            break;
                        }
                        // 41 = (5 << 3) | 1, meaning field 5 with wire type 1: eight fixed bytes,
                        // read here as a double.
                        case 41: {

                            longitude_ = input.readDouble();
                            break;
                        }
                        // 49 = (6 << 3) | 1, meaning field 6 as eight fixed bytes.
                        case 49: {

                            latitude_ = input.readDouble();
                            break;
                        }
                        // 58 = (7 << 3) | 2, meaning field 7, length-delimited.
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            address_ = s;
                            break;
                        }
                        // Unrecognized tags go into the unknown-field set; a false return marks an
                        // end-group tag and stops the loop.
                        default: {
                            if (!parseUnknownFieldProto3(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message, so a builder merging from the stream keeps
                // the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Wraps other I/O failures into the protocol exception type, which also carries
                // the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path, so a partial message also carries the unknown fields
                // gathered so far.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }
        /**
         * The first call triggers initialization of the outer class, whose static block sets this
         * descriptor.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return SwitchServiceProto.getSosAlarmNotifyDescriptor();
        }

        /**
         * Binds reflective accessors on first use, by the camel-case names in the outer static
         * initializer, which must match the accessor names here and in the builder.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return SwitchServiceProto.getSosAlarmNotifyFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            SosAlarmNotify.class, SosAlarmNotifyBuilder.class);
        }

        /**
         * Field numbers used by hashCode; they must match the parse tags and the numbers used in
         * writeTo and getSerializedSize.
         */
        public static final int USER_ID_FIELD_NUMBER = 1;
        private int userId_;
        /**
         * <code>uint32 user_id = 1;</code>
         * @return The userId.
         */
        @Override
        public int getUserId() {
            return userId_;
        }

        public static final int LEVEL_FIELD_NUMBER = 2;
        private int level_;
        /**
         * <code>uint32 level = 2;</code>
         * @return The level.
         */
        @Override
        public int getLevel() {
            return level_;
        }

        public static final int TIME_FIELD_NUMBER = 3;
        /**
         * Raw 32-bit pattern of an unsigned value, read and written as uint32; zero counts as
         * unset and is not written.
         */
        private int time_;
        /**
         * <code>uint32 time = 3;</code>
         * @return The time.
         */
        @Override
        public int getTime() {
            return time_;
        }

        public static final int CONTENT_FIELD_NUMBER = 4;
        /**
         * Holds a String or a ByteString of UTF-8 bytes and switches form through the two getters
         * below. volatile publishes the cached form across threads; both forms carry the same
         * text.
         */
        private volatile Object content_;
        /**
         * <code>string content = 4;</code>
         * @return The content.
         */
        @Override
        public String getContent() {
            // Decodes stored bytes once and replaces them with the String.
            Object ref = content_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                content_ = s;
                return s;
            }
        }
        /**
         * <code>string content = 4;</code>
         * @return The bytes for content.
         */
        @Override
        public ByteString
        getContentBytes() {
            // Encodes the text once and caches the ByteString; alternating getter calls convert
            // again each time.
            Object ref = content_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                content_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int LONGITUDE_FIELD_NUMBER = 5;
        /**
         * Plain double. The default-skipping tests compare it with 0D, under which -0.0 also
         * counts as zero.
         */
        private double longitude_;
        /**
         * <code>double longitude = 5;</code>
         * @return The longitude.
         */
        @Override
        public double getLongitude() {
            return longitude_;
        }

        public static final int LATITUDE_FIELD_NUMBER = 6;
        private double latitude_;
        /**
         * <code>double latitude = 6;</code>
         * @return The latitude.
         */
        @Override
        public double getLatitude() {
            return latitude_;
        }

        public static final int ADDRESS_FIELD_NUMBER = 7;
        /**
         * Same String-or-ByteString storage as content_, with the same lazy conversion in its
         * getters.
         */
        private volatile Object address_;
        /**
         * <code>string address = 7;</code>
         * @return The address.
         */
        @Override
        public String getAddress() {
            // Decodes and caches on first String access.
            Object ref = address_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                address_ = s;
                return s;
            }
        }
        /**
         * <code>string address = 7;</code>
         * @return The bytes for address.
         */
        @Override
        public ByteString
        getAddressBytes() {
            // Encodes and caches on first byte access.
            Object ref = address_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8(
                        (String) ref);
                address_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means unchecked, 0 false, 1 true. With no required fields, the check always settles
         * on 1.
         */
        private byte memoizedIsInitialized = -1;
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes the seven fields in field-number order, skipping defaults, then the unknown
         * fields. A value of -0.0 compares equal to 0D, so it is skipped and reads back as 0.0; a
         * NaN is not equal to 0D and is written.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (userId_ != 0) {
                output.writeUInt32(1, userId_);
            }
            if (level_ != 0) {
                output.writeUInt32(2, level_);
            }
            if (time_ != 0) {
                output.writeUInt32(3, time_);
            }
            // Leaves content_ as a ByteString, so writeString copies bytes without encoding again;
            // the address check below does the same for address_.
            if (!getContentBytes().isEmpty()) {
                writeString(output, 4, content_);
            }
            if (longitude_ != 0D) {
                output.writeDouble(5, longitude_);
            }
            if (latitude_ != 0D) {
                output.writeDouble(6, latitude_);
            }
            if (!getAddressBytes().isEmpty()) {
                writeString(output, 7, address_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * Must use the same tests as writeTo, or length prefixes and buffers end up sized wrongly.
         * memoizedSize is -1 until the first call.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (userId_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(1, userId_);
            }
            if (level_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(2, level_);
            }
            if (time_ != 0) {
                size += CodedOutputStream
                        .computeUInt32Size(3, time_);
            }
            if (!getContentBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, content_);
            }
            // Each non-zero coordinate costs computeDoubleSize = 1 tag byte + 8 fixed bytes = 9
            // bytes, whatever its value.
            if (longitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(5, longitude_);
            }
            if (latitude_ != 0D) {
                size += CodedOutputStream
                        .computeDoubleSize(6, latitude_);
            }
            if (!getAddressBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(7, address_);
            }
            // Adds the unknown fields' size, which writeTo also writes last.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Equality covers all seven fields plus the unknown fields; objects of another type are
         * handed to the library's descriptor-based comparison.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof SosAlarmNotify)) {
                return super.equals(obj);
            }
            SosAlarmNotify other = (SosAlarmNotify) obj;

            if (getUserId()
                    != other.getUserId()) return false;
            if (getLevel()
                    != other.getLevel()) return false;
            if (getTime()
                    != other.getTime()) return false;
            if (!getContent()
                    .equals(other.getContent())) return false;
            // Comparing bit patterns makes NaN equal to NaN and makes 0.0 unequal to -0.0, which
            // keeps equals consistent with the bit-based hash below.
            if (Double.doubleToLongBits(getLongitude())
                    != Double.doubleToLongBits(
                    other.getLongitude())) return false;
            if (Double.doubleToLongBits(getLatitude())
                    != Double.doubleToLongBits(
                    other.getLatitude())) return false;
            if (!getAddress()
                    .equals(other.getAddress())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * 0 means not computed, and a real hash of 0 is recomputed on each call. Each field
         * contributes its number and its value, and the fields used must stay the same as those in
         * equals.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + USER_ID_FIELD_NUMBER;
            hash = (53 * hash) + getUserId();
            hash = (37 * hash) + LEVEL_FIELD_NUMBER;
            hash = (53 * hash) + getLevel();
            hash = (37 * hash) + TIME_FIELD_NUMBER;
            hash = (53 * hash) + getTime();
            hash = (37 * hash) + CONTENT_FIELD_NUMBER;
            hash = (53 * hash) + getContent().hashCode();
            hash = (37 * hash) + LONGITUDE_FIELD_NUMBER;
            // The double's bit pattern is folded into an int; this matches the doubleToLongBits
            // comparison used in equals.
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLongitude()));
            hash = (37 * hash) + LATITUDE_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    Double.doubleToLongBits(getLatitude()));
            hash = (37 * hash) + ADDRESS_FIELD_NUMBER;
            hash = (53 * hash) + getAddress().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The in-memory overloads parse a whole buffer as one message and report malformed input
         * as InvalidProtocolBufferException.
         */
        public static SosAlarmNotify parseFrom(
                java.nio.ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SosAlarmNotify parseFrom(
                java.nio.ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SosAlarmNotify parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SosAlarmNotify parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static SosAlarmNotify parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static SosAlarmNotify parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        /**
         * The stream overloads report failures as plain IOException through parseWithIOException.
         */
        public static SosAlarmNotify parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static SosAlarmNotify parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then that many bytes; returns null at a clean end of
         * stream.
         */
        public static SosAlarmNotify parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }
        public static SosAlarmNotify parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }
        public static SosAlarmNotify parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }
        public static SosAlarmNotify parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public SosAlarmNotifyBuilder newBuilderForType() { return newBuilder(); }

        /**
         * Returns an empty builder, because the default instance skips the merge in toBuilder.
         */
        public static SosAlarmNotifyBuilder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies only the prototype's non-default fields, plus its unknown fields, onto a fresh
         * builder.
         */
        public static SosAlarmNotifyBuilder newBuilder(SosAlarmNotify prototype) {
            return DEFAULT_INSTANCE.toBuilder()
                    .mergeFromSosAlarmNotify(prototype);
        }

        /**
         * The default instance needs no merge. Any other instance is copied into an independent
         * builder, so changing the builder does not touch this message.
         */
        @Override
        public SosAlarmNotifyBuilder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new SosAlarmNotifyBuilder() : new SosAlarmNotifyBuilder()
                    .mergeFromSosAlarmNotify(this);
        }

        /**
         * Creates a builder whose onChanged notifies the given parent.
         */
        @Override
        public SosAlarmNotifyBuilder newBuilderForType(
                BuilderParent parent) {
            SosAlarmNotifyBuilder builder = new SosAlarmNotifyBuilder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code IM.SwitchService.IMSosAlarmNotify}
         */
        public static final class SosAlarmNotifyBuilder extends Builder<SosAlarmNotifyBuilder> implements SosAlarmNotifyOrBuilder {
            /**
             * Same descriptor as the message class, so builder and message describe the same type.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return SwitchServiceProto.getSosAlarmNotifyDescriptor();
            }

            /**
             * Uses the same accessor table and camel-case names as the message; renaming a setter
             * or getter here breaks reflective setField and getField.
             */
            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return SwitchServiceProto.getSosAlarmNotifyFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                SosAlarmNotify.class, SosAlarmNotifyBuilder.class);
            }

            // Construct using SosAlarmNotify.newBuilder()
            private SosAlarmNotifyBuilder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Links this builder to a parent that onChanged will notify.
             */
            private SosAlarmNotifyBuilder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }
            /**
             * Returns all seven fields to their defaults; super.clear() also drops unknown fields.
             */
            @Override
            public SosAlarmNotifyBuilder clear() {
                super.clear();
                userId_ = 0;

                level_ = 0;

                time_ = 0;

                content_ = "";

                longitude_ = 0D;

                latitude_ = 0D;

                address_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return SwitchServiceProto.getSosAlarmNotifyDescriptor();
            }

            /**
             * The shared default message, which clearContent and clearAddress also read.
             */
            @Override
            public SosAlarmNotify getDefaultInstanceForType() {
                return SosAlarmNotify.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes for this type, so build returns the partial
             * result unchanged.
             */
            @Override
            public SosAlarmNotify build() {
                SosAlarmNotify result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies each field into the new message; the string fields share their immutable
             * String or ByteString objects.
             */
            @Override
            public SosAlarmNotify buildPartial() {
                SosAlarmNotify result = new SosAlarmNotify(this);
                result.userId_ = userId_;
                result.level_ = level_;
                result.time_ = time_;
                result.content_ = content_;
                result.longitude_ = longitude_;
                result.latitude_ = latitude_;
                result.address_ = address_;
                onBuilt();
                return result;
            }

            /**
             * This override and the four after it only narrow the return type, and hand the work
             * to the superclass's descriptor-driven versions.
             */
            @Override
            public SosAlarmNotifyBuilder clone() {
                return super.clone();
            }
            @Override
            public SosAlarmNotifyBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }
            @Override
            public SosAlarmNotifyBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }
            @Override
            public SosAlarmNotifyBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }
            @Override
            public SosAlarmNotifyBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }
            @Override
            public SosAlarmNotifyBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }
            /**
             * Uses the typed merge for this same type and descriptor-based merging for any other
             * message.
             */
            @Override
            public SosAlarmNotifyBuilder mergeFrom(Message other) {
                if (other instanceof SosAlarmNotify) {
                    return mergeFromSosAlarmNotify((SosAlarmNotify)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3 merge: non-default fields in other overwrite this builder's values, and
             * default ones leave them alone. For example, a builder with level 3 merged with a
             * message whose level is 0 keeps 3. Merging the default instance returns at once.
             */
            public SosAlarmNotifyBuilder mergeFromSosAlarmNotify(SosAlarmNotify other) {
                if (other == SosAlarmNotify.getDefaultInstance()) return this;
                if (other.getUserId() != 0) {
                    setUserId(other.getUserId());
                }
                if (other.getLevel() != 0) {
                    setLevel(other.getLevel());
                }
                if (other.getTime() != 0) {
                    setTime(other.getTime());
                }
                // The emptiness test may decode other's content; the stored object is then copied
                // as is, as is the address below.
                if (!other.getContent().isEmpty()) {
                    content_ = other.content_;
                    onChanged();
                }
                // A coordinate of -0.0 compares equal to 0D, so it is not merged and the builder
                // keeps its previous value.
                if (other.getLongitude() != 0D) {
                    setLongitude(other.getLongitude());
                }
                if (other.getLatitude() != 0D) {
                    setLatitude(other.getLatitude());
                }
                if (!other.getAddress().isEmpty()) {
                    address_ = other.address_;
                    onChanged();
                }
                // Unknown fields of both sides are combined rather than replaced.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * No required fields, so the builder always reports itself complete.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a complete message and then merges it. On failure, the partial message from
             * the exception is merged in the finally block before the error propagates, so every
             * field read before the failure is kept.
             */
            @Override
            public SosAlarmNotifyBuilder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                SosAlarmNotify parsedMessage = null;
                try {
                    parsedMessage = SosAlarmNotify.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SosAlarmNotify) e.getUnfinishedMessage();
                    // Rethrows the I/O cause when there is one, otherwise the protocol exception.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFromSosAlarmNotify(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side copy of the unsigned id, which buildPartial reads.
             */
            private int userId_ ;
            /**
             * <code>uint32 user_id = 1;</code>
             * @return The userId.
             */
            @Override
            public int getUserId() {
                return userId_;
            }
            /**
             * <code>uint32 user_id = 1;</code>
             * @param value The userId to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setUserId(int value) {

                // Any int is accepted; negative values stand for uint32 values of 2^31 and above.
                // onChanged notifies a parent builder.
                userId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 user_id = 1;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearUserId() {

                // Back to 0, which writeTo leaves out.
                userId_ = 0;
                onChanged();
                return this;
            }

            private int level_ ;
            /**
             * <code>uint32 level = 2;</code>
             * @return The level.
             */
            @Override
            public int getLevel() {
                return level_;
            }
            /**
             * <code>uint32 level = 2;</code>
             * @param value The level to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setLevel(int value) {

                // Stored as a raw unsigned 32-bit pattern, like userId.
                level_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 level = 2;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearLevel() {

                // Back to 0, treated as unset.
                level_ = 0;
                onChanged();
                return this;
            }

            private int time_ ;
            /**
             * <code>uint32 time = 3;</code>
             * @return The time.
             */
            @Override
            public int getTime() {
                return time_;
            }
            /**
             * <code>uint32 time = 3;</code>
             * @param value The time to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setTime(int value) {

                // Any int is accepted and is written as an unsigned 32-bit varint.
                time_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>uint32 time = 3;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearTime() {

                // Back to 0, treated as unset.
                time_ = 0;
                onChanged();
                return this;
            }

            /**
             * Holds a String or a ByteString and switches form through the getters below; not
             * volatile, because a builder is used from one thread.
             */
            private Object content_ = "";
            /**
             * <code>string content = 4;</code>
             * @return The content.
             */
            public String getContent() {
                // Decodes stored bytes once and caches the String.
                Object ref = content_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    content_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string content = 4;</code>
             * @return The bytes for content.
             */
            public ByteString
            getContentBytes() {
                // Encodes once and caches the bytes.
                Object ref = content_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    content_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string content = 4;</code>
             * @param value The content to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setContent(
                    String value) {
                // A null value throws NullPointerException, so the field never holds null.
                if (value == null) {
                    throw new NullPointerException();
                }

                content_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string content = 4;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearContent() {

                // Resets to the default instance's content, the empty string.
                content_ = getDefaultInstance().getContent();
                onChanged();
                return this;
            }
            /**
             * <code>string content = 4;</code>
             * @param value The bytes for content to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setContentBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected with an exception before they are
                // stored.
                AbstractMessageLite.checkByteStringIsUtf8(value);

                content_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of the longitude; any double, including NaN, is accepted.
             */
            private double longitude_ ;
            /**
             * <code>double longitude = 5;</code>
             * @return The longitude.
             */
            @Override
            public double getLongitude() {
                return longitude_;
            }
            /**
             * <code>double longitude = 5;</code>
             * @param value The longitude to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setLongitude(double value) {

                // No range check: any double is stored as given, and a later value of 0.0 or -0.0
                // is not written out.
                longitude_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>double longitude = 5;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearLongitude() {

                // Back to 0.0, which writeTo leaves out.
                longitude_ = 0D;
                onChanged();
                return this;
            }

            private double latitude_ ;
            /**
             * <code>double latitude = 6;</code>
             * @return The latitude.
             */
            @Override
            public double getLatitude() {
                return latitude_;
            }
            /**
             * <code>double latitude = 6;</code>
             * @param value The latitude to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setLatitude(double value) {

                // No range check: any double is accepted, and 0.0 and -0.0 are both left out of
                // the output.
                latitude_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>double latitude = 6;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearLatitude() {

                latitude_ = 0D;
                onChanged();
                return this;
            }

            /**
             * Same String-or-ByteString storage as content_ in this builder.
             */
            private Object address_ = "";
            /**
             * <code>string address = 7;</code>
             * @return The address.
             */
            public String getAddress() {
                // Decodes and caches on first String access.
                Object ref = address_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    address_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string address = 7;</code>
             * @return The bytes for address.
             */
            public ByteString
            getAddressBytes() {
                // Encodes and caches on first byte access.
                Object ref = address_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8(
                            (String) ref);
                    address_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string address = 7;</code>
             * @param value The address to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setAddress(
                    String value) {
                // A null value throws NullPointerException at once.
                if (value == null) {
                    throw new NullPointerException();
                }

                address_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string address = 7;</code>
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder clearAddress() {

                // Resets to the default instance's address, the empty string.
                address_ = getDefaultInstance().getAddress();
                onChanged();
                return this;
            }
            /**
             * <code>string address = 7;</code>
             * @param value The bytes for address to set.
             * @return This builder for chaining.
             */
            public SosAlarmNotifyBuilder setAddressBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects bytes that are not valid UTF-8 before storing them.
                AbstractMessageLite.checkByteStringIsUtf8(value);

                address_ = value;
                onChanged();
                return this;
            }
            /**
             * Replaces the unknown fields through the proto3 variant of the superclass setter.
             */
            @Override
            public final SosAlarmNotifyBuilder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFieldsProto3(unknownFields);
            }

            /**
             * Adds to the unknown fields already held instead of replacing them.
             */
            @Override
            public final SosAlarmNotifyBuilder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * Shared all-defaults instance, compared by identity in toBuilder and
         * mergeFromSosAlarmNotify.
         */
        private static final SosAlarmNotify DEFAULT_INSTANCE;
        static {
            // Made with the no-argument constructor, so every field holds its default.
            DEFAULT_INSTANCE = new SosAlarmNotify();
        }

        /**
         * Always returns the same shared object.
         */
        public static SosAlarmNotify getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parse overload goes through this parser, which uses the private reading
         * constructor.
         */
        private static final Parser<SosAlarmNotify>
                PARSER = new AbstractParser<SosAlarmNotify>() {
            @Override
            public SosAlarmNotify parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // May return a partly filled message; the library's parse methods then run the
                // isInitialized check.
                return new SosAlarmNotify(input, extensionRegistry);
            }
        };

        /**
         * Same parser that the static parse methods use.
         */
        public static Parser<SosAlarmNotify> parser() {
            return PARSER;
        }

        @Override
        public Parser<SosAlarmNotify> getParserForType() {
            return PARSER;
        }

        @Override
        public SosAlarmNotify getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by the command message and its builder, so callers can read fields
     * from either one without building first.
     */
    public interface IMP2PCmdMsgOrBuilder extends MessageOrBuilder {

        /**
         * <code>uint32 from_user_id = 1;</code>
         * @return The fromUserId.
         */
        int getFromUserId();

        /**
         * <code>uint32 to_user_id = 2;</code>
         * @return The toUserId.
         */
        int getToUserId();

        /**
         * <code>string cmd_msg_data = 3;</code>
         * @return The cmdMsgData.
         */
        String getCmdMsgData();
        /**
         * <code>string cmd_msg_data = 3;</code>
         * @return The bytes for cmdMsgData.
         */
        ByteString
        getCmdMsgDataBytes();
    }

    /**
     * Read-only view shared by the alarm message and its builder; the byte getters return the
     * UTF-8 form of the matching string fields.
     */
    public interface SosAlarmNotifyOrBuilder extends MessageOrBuilder {

        /**
         * <code>uint32 user_id = 1;</code>
         * @return The userId.
         */
        int getUserId();

        /**
         * <code>uint32 level = 2;</code>
         * @return The level.
         */
        int getLevel();

        /**
         * <code>uint32 time = 3;</code>
         * @return The time.
         */
        int getTime();

        /**
         * <code>string content = 4;</code>
         * @return The content.
         */
        String getContent();
        /**
         * <code>string content = 4;</code>
         * @return The bytes for content.
         */
        ByteString
        getContentBytes();

        /**
         * <code>double longitude = 5;</code>
         * @return The longitude.
         */
        double getLongitude();

        /**
         * <code>double latitude = 6;</code>
         * @return The latitude.
         */
        double getLatitude();

        /**
         * <code>string address = 7;</code>
         * @return The address.
         */
        String getAddress();
        /**
         * <code>string address = 7;</code>
         * @return The bytes for address.
         */
        ByteString
        getAddressBytes();
    }

    /**
     * Message descriptors for the two types, assigned once in the static initializer below and
     * returned by the getters that follow.
     */
    private static final Descriptors.Descriptor
            internal_static_IM_SwitchService_IMP2PCmdMsg_descriptor;

    private static final Descriptors.Descriptor
            internal_static_IM_SwitchService_SosAlarmNotify_descriptor;

    /**
     * Accessor tables that bind each descriptor field to its Java accessors. Both messages and
     * both builders read them through internalGetFieldAccessorTable, and each binds lazily on
     * first use.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_IM_SwitchService_SosAlarmNotify_fieldAccessorTable;
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_IM_SwitchService_IMP2PCmdMsg_fieldAccessorTable;

    /**
     * Read by the command message and its builder. Its value is ready once the outer class has
     * finished static initialization.
     */
    public static Descriptors.Descriptor getImP2PCmdMsgDescriptor() {
        return internal_static_IM_SwitchService_IMP2PCmdMsg_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getImP2PCmdMsgFieldAccessorTable () {
        return internal_static_IM_SwitchService_IMP2PCmdMsg_fieldAccessorTable;
    }
    /**
     * Read by the alarm message and its builder, and ready after outer class initialization.
     */
    public static Descriptors.Descriptor getSosAlarmNotifyDescriptor() {
        return internal_static_IM_SwitchService_SosAlarmNotify_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getSosAlarmNotifyFieldAccessorTable () {
        return internal_static_IM_SwitchService_SosAlarmNotify_fieldAccessorTable;
    }

    /**
     * Assigns the file descriptor and returns it; the assigner in the static initializer calls it
     * during descriptor building.
     */
    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor d) {return descriptor = d;}
    /**
     * Returns the file descriptor for both message types; the static initializer reads it right
     * after building to pick out each message descriptor.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
    /**
     * Set by setDescriptor while the static initializer runs; it has no initializer of its own
     * that could overwrite that assignment.
     */
    private static  Descriptors.FileDescriptor descriptor;
    static {
        // Serialized file descriptor that the library parses to describe both message types and
        // their fields. Any change must stay in step with the field numbers, types and names used
        // in the classes above.
        String[] descriptorData = {
                "\n\026IM.SwitchService.proto\022\020IM.SwitchServi" +
                        "ce\"M\n\013IMP2PCmdMsg\022\024\n\014from_user_id\030\001 \001(\r" +
                        "\022\022\n\nto_user_id\030\002 \001(\r\022\024\n\014cmd_msg_data\030\003 " +
                        "\001(\t\"\207\001\n\020IMSosAlarmNotify\022\017\n\007user_id\030\001 \001(" +
                        "\r\022\r\n\005level\030\002 \001(\r\022\014\n\004time\030\003 \001(\r\022\017\n\007conte" +
                        "nt\030\004 \001(\t\022\021\n\tlongitude\030\005 \001(\001\022\020\n\010latitude" +
                        "\030\006 \001(\001\022\017\n\007address\030\007 \001(\tB\032\n\030com.example." +
                        "app.protobufb\006proto3"
        };
        // Callback that receives the built file descriptor and stores it through setDescriptor.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        setDescriptor(root);
                        // Returning null tells the library that there are no extensions to
                        // register.
                        return null;
                    }
                };
        // Builds the file descriptor from the serialized data with an empty dependency array, so
        // the file depends on no other descriptor file; the assigner stores the result before the
        // lines below read it.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);



        // Index 0 is the first message type in the descriptor data. The command message depends on
        // this index pointing at its own type.
        internal_static_IM_SwitchService_IMP2PCmdMsg_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The camel-case names are matched by position to the descriptor's fields and used to find
        // the getFromUserId and setFromUserId style methods; the list's order and spelling must
        // match.
        internal_static_IM_SwitchService_IMP2PCmdMsg_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_IM_SwitchService_IMP2PCmdMsg_descriptor,
                new String[] { "FromUserId", "ToUserId", "CmdMsgData", });

        // Index 1 is the second message type in the descriptor data, which the alarm message
        // classes depend on.
        internal_static_IM_SwitchService_SosAlarmNotify_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Seven names, matched by position to the seven descriptor fields and used to look up
        // accessors such as getLongitude and setLongitude; reordering or misspelling one breaks
        // reflective access.
        internal_static_IM_SwitchService_SosAlarmNotify_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_IM_SwitchService_SosAlarmNotify_descriptor,
                new String[] { "UserId", "Level", "Time", "Content", "Longitude", "Latitude",  "Address", });
    }

}

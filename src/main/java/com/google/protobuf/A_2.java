/*
 * Schema for protobuf messages in the MessageSet wire format, where each extension is written as
 * an item group holding a type id and a message payload. It holds the unknown-field schema, the
 * extension schema and the default instance, plus a flag computed once from the default instance.
 * equals, hashCode, the object merge and getSerializedSize consider extensions only when that flag
 * is set, while writeTo, isInitialized and makeImmutable always use them. Parsing goes either
 * through a Reader (l loops and n handles one field) or through a byte array in the second
 * mergeFrom. Both resolve type ids through the extension registry and keep unresolved payloads as
 * length-delimited unknown fields numbered by their type id.
 */
package com.google.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

final class A_2<T> implements Schema<T> {
  /**
   * Unknown-field schema used for equality, hashing, merging, parsing, writing and sizing.
   */
  private final UnknownFieldSchema<?, ?> b;
  /**
   * Whether the default instance has extensions; when false, equals, hashCode, the object merge
   * and size skip extensions entirely.
   */
  private final boolean c;
  private final ExtensionSchema<?> d;
  /**
   * Default instance, used both to create new messages and as the containing type for every
   * extension lookup.
   */
  private final MessageLite a;

  private A_2(
      UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite defaultInstance) {
    this.b = unknownFieldSchema;
    this.c = extensionSchema.hasExtensions(defaultInstance);
    this.d = extensionSchema;
    this.a = defaultInstance;
  }

  /**
   * Binds the wildcard types so the unknowns read from the message can be passed back to the same
   * schema; it returns their size in MessageSet encoding.
   */
  private <UT, UB> int k(UnknownFieldSchema<UT, UB> schema, T message) {
    UT unknowns = schema.getFromMessage(message);
    return schema.getSerializedSizeAsMessageSet(unknowns);
  }

  static <T> A_2<T> m(
      UnknownFieldSchema<?, ?> unknownFieldSchema, ExtensionSchema<?> extensionSchema, MessageLite defaultInstance) {
    return new A_2<T>(unknownFieldSchema, extensionSchema, defaultInstance);
  }

  @Override
  public T newInstance() {
    // A GeneratedMessageLite default gives a mutable instance directly; any other lite message is
    // built through a builder with buildPartial, which does not check initialization.
    return (T) (a instanceof GeneratedMessageLite<?, ?>
        ? ((GeneratedMessageLite<?, ?>) a).newMutableInstance()
        : a.newBuilderForType().buildPartial());
  }

  @Override
  public boolean equals(T message, T other) {
    // Unknown fields are compared first, and a mismatch returns without looking at extensions.
    if (!b.getFromMessage(message).equals(b.getFromMessage(other))) {
      return false;
    }
    if (c) {
      FieldSet<?> messageExtensions = d.getExtensions(message);
      FieldSet<?> otherExtensions = d.getExtensions(other);
      return messageExtensions.equals(otherExtensions);
    }
    return true;
  }

  @Override
  public int hashCode(T message) {
    int hashCode = b.getFromMessage(message).hashCode();
    // With extensions, an unknown-field hash of 2 and an extension hash of 5 combine to 2*53+5 =
    // 111.
    return c ? (hashCode * 53) + d.getExtensions(message).hashCode() : hashCode;
  }

  @Override
  public void mergeFrom(T message, T other) {
    SchemaUtil.mergeUnknownFields(b, message, other);
    if (c) {
      SchemaUtil.mergeExtensions(d, message, other);
    }
  }

  @Override
  public void mergeFrom(T message, Reader reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // Passes the typed fields so the generic parameters of l bind to concrete types.
    l(b, d, message, reader, extensionRegistry);
  }

  private <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> void l(
      UnknownFieldSchema<UT, UB> unknownFieldSchema,
      ExtensionSchema<ET> extensionSchema,
      T message,
      Reader reader,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // The builder is fetched once, and the finally block stores it back even when parsing throws,
    // so unknowns read before an error are kept.
    UB unknownFields = unknownFieldSchema.getBuilderFromMessage(message);
    FieldSet<ET> extensions = extensionSchema.getMutableExtensions(message);
    try {
      while (true) {
        final int number = reader.getFieldNumber();
        // Integer.MAX_VALUE from reader.getFieldNumber() means input is exhausted.
        if (number == Integer.MAX_VALUE) {
          return;
        }

        // n returns false when a skipped field reports the end of a group, which also ends this
        // loop.
        boolean continueParsing =
            n(
                reader,
                extensionRegistry,
                extensionSchema,
                extensions,
                unknownFieldSchema,
                unknownFields);
        if (!continueParsing) {
          return;
        }
      }
    } finally {
      unknownFieldSchema.setBuilderToMessage(message, unknownFields);
    }
  }

  private <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean n(
      Reader reader,
      ExtensionRegistryLite extensionRegistry,
      ExtensionSchema<ET> extensionSchema,
      FieldSet<ET> extensions,
      UnknownFieldSchema<UT, UB> unknownFieldSchema,
      UB unknownFields)
      throws IOException {
    int tag = reader.getTag();
    // Outside items, only length-delimited tags are looked up as extensions. Other wire types go
    // to reader.skipField(), whose result decides whether parsing continues.
    if (tag != WireFormat.MESSAGE_SET_ITEM_TAG) {
      if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        // The field number is looked up as an extension of the default instance.
        Object extension = extensionSchema.findExtensionByNumber(extensionRegistry, a, WireFormat.getTagFieldNumber(tag));
        if (extension != null) {
          extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
          return true;
        }
        // An unresolved length-delimited field is kept in the unknown set instead of being
        // dropped.
        return unknownFieldSchema.mergeOneFieldFrom(unknownFields, reader);
      }
      return reader.skipField();
    }

    // typeId stays 0 if the item carries no type id field.
    int typeId = 0;
    ByteString rawBytes = null;
    Object extension = null;
    // Reads the fields inside one item until input runs out or skipField reports the group end.
    while (reader.getFieldNumber() != Integer.MAX_VALUE) {
      int number = reader.getTag();
      // The type id usually precedes the message. If the message comes first, its bytes are held
      // raw and resolved after the loop.
      if (number == WireFormat.MESSAGE_SET_TYPE_ID_TAG) {
        typeId = reader.readUInt32();
        extension = extensionSchema.findExtensionByNumber(extensionRegistry, a, typeId);
      } else if (number == WireFormat.MESSAGE_SET_MESSAGE_TAG) {
        if (extension != null) {
          // Once the type id is resolved, the payload is parsed straight into the extension set.
          extensionSchema.parseLengthPrefixedMessageSetItem(reader, extension, extensionRegistry, extensions);
        } else {
          // The object is null. Keeps the raw bytes.
          rawBytes = reader.readBytes();
        }
        // continue reading
      } else {
        if (!reader.skipField()) {
          break; // end of group
        }
      }
    }

    // The tag at exit must be the item end tag; input that runs out inside an item also fails
    // here.
    if (reader.getTag() != WireFormat.MESSAGE_SET_ITEM_END_TAG) {
      throw InvalidProtocolBufferException.invalidEndTag();
    }

    // Deferred payload: if a later type id resolved it, it is parsed now; otherwise it is stored
    // as an unknown length-delimited field numbered by the type id.
    if (rawBytes != null) {
      if (extension != null) {
        extensionSchema.parseMessageSetItem(rawBytes, extension, extensionRegistry, extensions);
      } else {
        // Add unknown field.
        unknownFieldSchema.addLengthDelimited(unknownFields, typeId, rawBytes);
      }
    }
    // A complete item always lets parsing continue.
    return true;
  }

  @Override
  public void writeTo(T message, Writer writer) throws IOException {
    // Extensions are written whatever the flag c says.
    Iterator<?> iterator = d.getExtensions(message).iterator();
    while (iterator.hasNext()) {
      Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
      FieldSet.FieldDescriptorLite<?> fd = (FieldSet.FieldDescriptorLite<?>) extension.getKey();
      // Only singular, unpacked message extensions can be written as MessageSet items; any other
      // kind throws.
      if (fd.getLiteJavaType() != WireFormat.JavaType.MESSAGE
          || fd.isRepeated()
          || fd.isPacked()) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      // A lazily held entry is written from its ByteString form, while other entries pass their
      // value object.
      if (extension instanceof LazyField.LazyEntry) {
        writer.writeMessageSetItem(fd.getNumber(),
            ((LazyField.LazyEntry) extension).getField().toByteString());
      } else {
        writer.writeMessageSetItem(fd.getNumber(), extension.getValue());
      }
    }
    // Unknown fields are written after all extensions, also in MessageSet encoding.
    o(b, message, writer);
  }

  private <UT, UB> void o(UnknownFieldSchema<UT, UB> schema, T message, Writer writer)
      throws IOException {
    UT unknowns = schema.getFromMessage(message);
    schema.writeAsMessageSetTo(unknowns, writer);
  }

  @Override
  public void makeImmutable(T message) {
    // Both the unknown fields and the extensions are frozen.
    b.makeImmutable(message);
    d.makeImmutable(message);
  }

  @Override
  public final boolean isInitialized(T message) {
    // Only the extensions decide initialization, and they are checked even when c is false.
    return d.getExtensions(message).isInitialized();
  }

  @Override
  public int getSerializedSize(T message) {
    int size = 0;
    // The size is the unknowns' MessageSet size, plus the extensions' MessageSet size when c is
    // set.
    size += k(b, message);
    if (c) {
      size += d.getExtensions(message).getMessageSetSerializedSize();
    }
    return size;
  }

  @Override
  public void mergeFrom(
      T message, byte[] data, int position, int limit, ArrayDecoders.Registers buffer)
      throws IOException {
    // This path casts to GeneratedMessageLite and ExtendableMessage, so it accepts only those
    // message types.
    GeneratedMessageLite generatedMessage = (GeneratedMessageLite) message;
    UnknownFieldSetLite unknownFields = generatedMessage.unknownFields;
    UnknownFieldSetLite defaultUnknownFieldSetLite = UnknownFieldSetLite.getDefaultInstance();
    // The shared default unknown set is replaced by a fresh one before any write, so the default
    // instance is never modified.
    if (unknownFields == defaultUnknownFieldSetLite) {
      unknownFields = UnknownFieldSetLite.newInstance();
      generatedMessage.unknownFields = unknownFields;
    }
    FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions =
        ((GeneratedMessageLite.ExtendableMessage) message).ensureExtensionsAreMutable();
    // Shared across items and fields; reset when a new item starts.
    GeneratedMessageLite.GeneratedExtension<?, ?> extension = null;
    while (position < limit) {
      // decodeVarint32 returns the new position and leaves the decoded value in buffer.int1.
      position = ArrayDecoders.decodeVarint32(data, position, buffer);
      int tag = buffer.int1;
      if (tag == WireFormat.MESSAGE_SET_ITEM_TAG) {
        int typeId = 0;
        ByteString rawBytes = null;
        // Type id resolution starts over for each item.
        extension = null;
        // Parse message set item.
        while (position < limit) {
          position = ArrayDecoders.decodeVarint32(data, position, buffer);
          int typeIdTag = buffer.int1;
          int fieldNumber = WireFormat.getTagFieldNumber(typeIdTag);
          int wireType = WireFormat.getTagWireType(typeIdTag);
          switch (fieldNumber) {
            case WireFormat.MESSAGE_SET_TYPE_ID:
              // A type id is accepted only with the varint wire type; otherwise control falls
              // through to the end-tag check and skip below.
              if (wireType == WireFormat.WIRETYPE_VARINT) {
                position = ArrayDecoders.decodeVarint32(data, position, buffer);
                typeId = buffer.int1;
                // continue bypasses the end-tag check after the switch.
                extension =
                    (GeneratedMessageLite.GeneratedExtension<?, ?>)
                        d.findExtensionByNumber(buffer.extensionRegistry, a, typeId);
                continue; // continue while loop
              }
              break; // switch statement
            case WireFormat.MESSAGE_SET_MESSAGE:
              // A resolved payload is decoded and set at once, and setField replaces any earlier
              // value for the same extension.
              if (extension != null) {
                Protobuf protobuf = Protobuf.getInstance();
                @SuppressWarnings({"unchecked", "rawtypes"})
                Schema<Object> messageSchema =
                    (Schema) protobuf.schemaFor(extension.getMessageDefaultInstance().getClass());
                position =
                    ArrayDecoders.decodeMessageField(messageSchema, data, position, limit, buffer);
                extensions.setField(extension.descriptor, buffer.object1);
                continue; // continue while loop
              }
              // Unlike the Reader path, these raw bytes are never parsed even if a type id
              // follows; they end up as an unknown field.
              if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                position = ArrayDecoders.decodeBytes(data, position, buffer);
                rawBytes = (ByteString) buffer.object1;
                continue; // continue while loop
              }
              break; // switch statement
            default:
              // fall through to reading unknown fields below
              break;
          }

          // UNKNOWN or Unexpected fieldNumber or wireType
          if (typeIdTag == WireFormat.MESSAGE_SET_ITEM_END_TAG) {
            // The item end tag closes the item; any other tag, including a known field with an
            // unexpected wire type, is skipped.
            break; // while loop
          } else {
            // Unexpected tag or unknown field, skip.
            position =
                ArrayDecoders.skipField(typeIdTag, data, position, limit, buffer);
          }
        }

        // The tag joins the type id and the length-delimited wire type: type id 7 gives 7<<3|2 =
        // 58, and with no type id the field number is 0.
        if (rawBytes != null) {
          unknownFields.storeField(WireFormat.makeTag(typeId, WireFormat.WIRETYPE_LENGTH_DELIMITED),
              rawBytes);
        }
      } else if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        // A length-delimited field outside any item is looked up as an extension by its field
        // number, as the Reader path also does.
        extension =
            (GeneratedMessageLite.GeneratedExtension<?, ?>)
                d.findExtensionByNumber(
                    buffer.extensionRegistry, a, WireFormat.getTagFieldNumber(tag));
        if (extension != null) {
          Protobuf protobuf = Protobuf.getInstance();
          @SuppressWarnings({"unchecked", "rawtypes"})
          Schema<Object> messageSchema =
              (Schema) protobuf.schemaFor(extension.getMessageDefaultInstance().getClass());
          position =
              ArrayDecoders.decodeMessageField(messageSchema, data, position, limit, buffer);
          extensions.setField(extension.descriptor, buffer.object1);
        } else {
          // An unresolved field is recorded into the message's unknown set.
          position =
              ArrayDecoders.decodeUnknownField(tag, data, position, limit, unknownFields, buffer);
        }
      } else {
        // A field of any other wire type is skipped and not kept.
        position = ArrayDecoders.skipField(tag, data, position, limit, buffer);
      }
    }

    // Decoding must end exactly at limit; a field that runs past limit makes this fail.
    if (position != limit) {
      throw InvalidProtocolBufferException.parseFailure();
    }
  }
}

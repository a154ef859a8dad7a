package com.google.protobuf;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

/**
 * Schema for messages built only from extensions and unknown fields, read and written in
 * MessageSet item layout.
 */
final class A_2<T> implements M_2<T> {
  private final S_2<?, ?> b;
  private final boolean c;
  private final j_2<?> d;
  private final MessageLite a;

  private A_2(
      S_2<?, ?> unknownFieldSchema, j_2<?> extensionSchema, MessageLite defaultInstance) {
    this.b = unknownFieldSchema;
    // Evaluated once from the default instance. When false, equality, hashing, merging and size
    // ignore extensions, but writing and g still consult them.
    this.c = extensionSchema.e(defaultInstance);
    this.d = extensionSchema;
    this.a = defaultInstance;
  }

  private <UT, UB> int k(S_2<UT, UB> schema, T message) {
    UT unknowns = schema.g(message);
    return schema.i(unknowns);
  }

  static <T> A_2<T> m(
      S_2<?, ?> unknownFieldSchema, j_2<?> extensionSchema, MessageLite defaultInstance) {
    return new A_2<T>(unknownFieldSchema, extensionSchema, defaultInstance);
  }

  @Override
  public T c() {
    // buildPartial lets a partially filled builder produce an instance without an initialization
    // check.
    return (T) (a instanceof GeneratedMessageLite<?, ?>
        ? ((GeneratedMessageLite<?, ?>) a).newMutableInstance()
        : a.newBuilderForType().buildPartial());
  }

  @Override
  public boolean e(T message, T other) {
    if (!b.g(message).equals(b.g(other))) {
      return false;
    }
    if (c) {
      FieldSet<?> messageExtensions = d.c(message);
      FieldSet<?> otherExtensions = d.c(other);
      return messageExtensions.equals(otherExtensions);
    }
    return true;
  }

  @Override
  public int d(T message) {
    int hashCode = b.g(message).hashCode();
    // For example, unknown-field hash 7 and extension hash 2 give 7*53+2 = 373.
    return c ? (hashCode * 53) + d.c(message).hashCode() : hashCode;
  }

  @Override
  public void a(T message, T other) {
    O_2.G(b, message, other);
    if (c) {
      O_2.E(d, message, other);
    }
  }

  @Override
  public void i(T message, K_2 reader, ExtensionRegistryLite extensionRegistry)
      throws IOException {
    l(b, d, message, reader, extensionRegistry);
  }

  private <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> void l(
      S_2<UT, UB> unknownFieldSchema,
      j_2<ET> extensionSchema,
      T message,
      K_2 reader,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    // These are stored back in the finally block, so fields read before an exception are kept.
    UB unknownFields = unknownFieldSchema.f(message);
    FieldSet<ET> extensions = extensionSchema.d(message);
    try {
      while (true) {
        final int number = reader.A();
        // Integer.MAX_VALUE from reader.A() means input is exhausted.
        if (number == Integer.MAX_VALUE) {
          return;
        }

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
      unknownFieldSchema.o(message, unknownFields);
    }
  }

  private <UT, UB, ET extends FieldSet.FieldDescriptorLite<ET>> boolean n(
      K_2 reader,
      ExtensionRegistryLite extensionRegistry,
      j_2<ET> extensionSchema,
      FieldSet<ET> extensions,
      S_2<UT, UB> unknownFieldSchema,
      UB unknownFields)
      throws IOException {
    int tag = reader.a();
    // Outside items, only length-delimited tags are looked up as extensions. Other wire types go
    // to reader.D(), whose result decides whether parsing continues.
    if (tag != WireFormat.MESSAGE_SET_ITEM_TAG) {
      if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        Object extension = extensionSchema
            .b(extensionRegistry, a, WireFormat.getTagFieldNumber(tag));
        if (extension != null) {
          extensionSchema.h(reader, extension, extensionRegistry, extensions);
          return true;
        }
        return unknownFieldSchema.m(unknownFields, reader);
      }
      return reader.D();
    }

    // The type id and the message may come in either order. A message seen before its type id is
    // kept raw and resolved once the group ends.
    int typeId = 0;
    ByteString rawBytes = null;
    Object extension = null;
    while (reader.A() != Integer.MAX_VALUE) {
      int number = reader.a();
      if (number == WireFormat.MESSAGE_SET_TYPE_ID_TAG) {
        typeId = reader.h();
        extension = extensionSchema.b(extensionRegistry, a, typeId);
      } else if (number == WireFormat.MESSAGE_SET_MESSAGE_TAG) {
        if (extension != null) {
          extensionSchema.h(reader, extension, extensionRegistry, extensions);
        } else {
          // The object is null. Keeps the raw bytes.
          rawBytes = reader.o();
        }
        // continue reading
      } else {
        if (!reader.D()) {
          break; // end of group
        }
      }
    }

    // An item must close with the item end tag; anything else throws.
    if (reader.a() != WireFormat.MESSAGE_SET_ITEM_END_TAG) {
      throw InvalidProtocolBufferException.invalidEndTag();
    }

    // Raw bytes with no matching extension become an unknown field under typeId, which is 0 if no
    // type id was read.
    if (rawBytes != null) {
      if (extension != null) {
        extensionSchema.i(rawBytes, extension, extensionRegistry, extensions);
      } else {
        // Add unknown field.
        unknownFieldSchema.d(unknownFields, typeId, rawBytes);
      }
    }
    return true;
  }

  @Override
  public void b(T message, Writer writer) throws IOException {
    // Extensions are written before unknown fields.
    Iterator<?> iterator = d.c(message).x();
    while (iterator.hasNext()) {
      Map.Entry<?, ?> extension = (Map.Entry<?, ?>) iterator.next();
      FieldSet.FieldDescriptorLite<?> fd = (FieldSet.FieldDescriptorLite<?>) extension.getKey();
      // Only singular, unpacked message extensions fit an item, so anything else throws.
      if (fd.getLiteJavaType() != WireFormat.JavaType.MESSAGE
          || fd.isRepeated()
          || fd.isPacked()) {
        throw new IllegalStateException("Found invalid MessageSet item.");
      }
      // Lazily held entries are written from their byte form without being parsed.
      if (extension instanceof LazyField.b_2) {
        writer.b(fd.getNumber(),
            ((LazyField.b_2) extension).a().toByteString());
      } else {
        writer.b(fd.getNumber(), extension.getValue());
      }
    }
    o(b, message, writer);
  }

  private <UT, UB> void o(S_2<UT, UB> schema, T message, Writer writer)
      throws IOException {
    UT unknowns = schema.g(message);
    schema.s(unknowns, writer);
  }

  @Override
  public void f(T message) {
    b.j(message);
    d.f(message);
  }

  @Override
  public final boolean g(T message) {
    // Only the extension set is consulted; unknown fields do not affect the result.
    return d.c(message).t();
  }

  @Override
  public int h(T message) {
    int size = 0;
    size += k(b, message);
    if (c) {
      size += d.c(message).k();
    }
    return size;
  }

  @Override
  public void j(
      T message, byte[] data, int position, int limit, c_2.b_2 buffer)
      throws InvalidProtocolBufferException {
    GeneratedMessageLite generatedMessage = (GeneratedMessageLite) message;
    UnknownFieldSetLite unknownFields = generatedMessage.unknownFields;
    UnknownFieldSetLite defaultUnknownFieldSetLite = UnknownFieldSetLite.getDefaultInstance();
    // The shared default set is replaced before anything is stored, so the default instance is
    // never written into.
    if (unknownFields == defaultUnknownFieldSetLite) {
      unknownFields = UnknownFieldSetLite.newInstance();
      generatedMessage.unknownFields = unknownFields;
    }
    FieldSet<GeneratedMessageLite.ExtensionDescriptor> extensions =
        ((GeneratedMessageLite.ExtendableMessage) message).ensureExtensionsAreMutable();
    // Shared across items and fields; reset when a new item starts.
    GeneratedMessageLite.GeneratedExtension<?, ?> extension = null;
    while (position < limit) {
      position = c_2.I(data, position, buffer);
      int tag = buffer.a;
      if (tag == WireFormat.MESSAGE_SET_ITEM_TAG) {
        int typeId = 0;
        ByteString rawBytes = null;
        extension = null;
        // Parse message set item.
        while (position < limit) {
          position = c_2.I(data, position, buffer);
          int typeIdTag = buffer.a;
          int fieldNumber = WireFormat.getTagFieldNumber(typeIdTag);
          int wireType = WireFormat.getTagWireType(typeIdTag);
          switch (fieldNumber) {
            case WireFormat.MESSAGE_SET_TYPE_ID:
              // A type id is accepted only as a varint; any other wire type falls through to
              // skipping.
              if (wireType == WireFormat.WIRETYPE_VARINT) {
                position = c_2.I(data, position, buffer);
                typeId = buffer.a;
                extension =
                    (GeneratedMessageLite.GeneratedExtension<?, ?>)
                        d.b(buffer.d, a, typeId);
                continue; // continue while loop
              }
              break; // switch statement
            case WireFormat.MESSAGE_SET_MESSAGE:
              // When the type id came first, the message is parsed straight into the extension.
              // Otherwise its bytes are kept raw.
              if (extension != null) {
                H_2 protobuf = H_2.a();
                @SuppressWarnings({"unchecked", "rawtypes"})
                M_2<Object> messageSchema =
                    (M_2) protobuf.c(extension.getMessageDefaultInstance().getClass());
                position =
                    c_2.p(messageSchema, data, position, limit, buffer);
                extensions.D(extension.descriptor, buffer.c);
                continue; // continue while loop
              }
              if (wireType == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
                position = c_2.b(data, position, buffer);
                rawBytes = (ByteString) buffer.c;
                continue; // continue while loop
              }
              break; // switch statement
            default:
              // fall through to reading unknown fields below
              break;
          }

          // UNKNOWN or Unexpected fieldNumber or wireType
          if (typeIdTag == WireFormat.MESSAGE_SET_ITEM_END_TAG) {
            break; // while loop
          } else {
            // Unexpected tag or unknown field, skip.
            position =
                c_2.P(typeIdTag, data, position, limit, buffer);
          }
        }

        // Unlike the reader path, raw bytes are never matched to a later type id. For example,
        // typeId 5 gives tag (5<<3)|2 = 42.
        if (rawBytes != null) {
          unknownFields.storeField(WireFormat.makeTag(typeId, WireFormat.WIRETYPE_LENGTH_DELIMITED),
              rawBytes);
        }
      } else if (WireFormat.getTagWireType(tag) == WireFormat.WIRETYPE_LENGTH_DELIMITED) {
        // The extension variable is overwritten here too; each item resets it at its start.
        extension =
            (GeneratedMessageLite.GeneratedExtension<?, ?>)
                d.b(
                    buffer.d, a, WireFormat.getTagFieldNumber(tag));
        if (extension != null) {
          H_2 protobuf = H_2.a();
          @SuppressWarnings({"unchecked", "rawtypes"})
          M_2<Object> messageSchema =
              (M_2) protobuf.c(extension.getMessageDefaultInstance().getClass());
          position =
              c_2.p(messageSchema, data, position, limit, buffer);
          extensions.D(extension.descriptor, buffer.c);
        } else {
          position =
              c_2.G(tag, data, position, limit, unknownFields, buffer);
        }
      } else {
        position = c_2.P(tag, data, position, limit, buffer);
      }
    }

    // Parsing must end exactly at limit; a field that ran past the end fails here.
    if (position != limit) {
      throw InvalidProtocolBufferException.parseFailure();
    }
  }
}

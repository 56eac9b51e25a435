/*
 * Deprecated implementation of the protobuf Message interface that carries no state: every method
 * returns a constant (null, false, 0 or an empty byte array) or, for the write methods, does
 * nothing. Any code that treats it as a real message gets no fields, no descriptor and no parser.
 */
package com.bridenia.wishes.ruyiku.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

@Deprecated
public class HomeMessage implements Message {

    @Override
    public Parser<? extends Message> getParserForType() {
        return null;
    }

    @Override
    public int getSerializedSize() {
        return 0;
    }

    @Override
    public ByteString toByteString() {
        return null;
    }

    /**
     * Returns an empty array while toByteString returns null, so callers see empty bytes or null
     * depending on which method they use.
     */
    @Override
    public byte[] toByteArray() {
        return new byte[0];
    }

    /**
     * Writes no bytes, consistent with getSerializedSize reporting 0.
     */
    @Override
    public void writeTo(OutputStream output) throws IOException {

    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {

    }

    @Override
    public void writeDelimitedTo(OutputStream output) throws IOException {

    }

    @Override
    public Builder newBuilderForType() {
        return null;
    }

    @Override
    public Builder toBuilder() {
        return null;
    }

    @Override
    public Message getDefaultInstanceForType() {
        return null;
    }

    /**
     * Reports false, yet findInitializationErrors and getInitializationErrorString give null
     * rather than a list or a message.
     */
    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public List<String> findInitializationErrors() {
        return null;
    }

    @Override
    public String getInitializationErrorString() {
        return null;
    }

    @Override
    public Descriptors.Descriptor getDescriptorForType() {
        return null;
    }

    /**
     * Returns null rather than an empty map, so iterating the result throws NullPointerException.
     */
    @Override
    public Map<Descriptors.FieldDescriptor, Object> getAllFields() {
        return null;
    }

    @Override
    public boolean hasOneof(Descriptors.OneofDescriptor oneof) {
        return false;
    }

    @Override
    public Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof) {
        return null;
    }

    @Override
    public boolean hasField(Descriptors.FieldDescriptor field) {
        return false;
    }

    @Override
    public Object getField(Descriptors.FieldDescriptor field) {
        return null;
    }

    /**
     * A count of 0 means index loops never reach getRepeatedField.
     */
    @Override
    public int getRepeatedFieldCount(Descriptors.FieldDescriptor field) {
        return 0;
    }

    @Override
    public Object getRepeatedField(Descriptors.FieldDescriptor field, int index) {
        return null;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return null;
    }
}

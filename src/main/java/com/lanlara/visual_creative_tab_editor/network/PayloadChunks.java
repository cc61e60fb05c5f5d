package com.lanlara.visual_creative_tab_editor.network;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Cuts a message into payload-sized chunks and puts them back together in order. */
public final class PayloadChunks {
    static final int SIZE = 16384;

    private PayloadChunks() {
    }

    /** Always at least one chunk, so an empty message still arrives. */
    public static List<byte[]> split(byte[] message) {
        List<byte[]> chunks = new ArrayList<>();
        for (int start = 0; start == 0 || start < message.length; start += SIZE) {
            chunks.add(java.util.Arrays.copyOfRange(message, start, Math.min(message.length, start + SIZE)));
        }
        return chunks;
    }

    /** Collects the chunks of one message; chunk 0 starts a new message. */
    public static final class Assembler {
        private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        private int next;

        /** Returns the whole message once its last chunk arrives, else null. */
        public byte[] accept(int index, int count, byte[] data) {
            if (index == 0) {
                buffer.reset();
                next = 0;
            }
            if (index != next || index >= count) {
                throw new IllegalArgumentException("Chunk " + index + " of " + count + " arrived out of order");
            }
            buffer.writeBytes(data);
            next++;
            return next == count ? buffer.toByteArray() : null;
        }
    }
}

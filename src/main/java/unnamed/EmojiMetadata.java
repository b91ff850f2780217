/*
 * Builds a codepoint trie over emoji entries read from a MetadataList. The constructor reads the
 * length of the vector at field 6 twice: once to size emojiChars and once to bound the loop. For
 * each index it wraps an EmojiEntry, writes that entry's id into a two-char slot, and inserts the
 * entry into the trie. TrieNode keys its children by codepoint in a SparseArray and stores an
 * entry on the node reached by the entry's last codepoint.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.SparseArray;

import java.nio.ByteBuffer;

public final class EmojiMetadata {
    public final Typeface typeface;
    public final MetadataList metadataRepo;
    public final TrieNode trie;
    public final char[] emojiChars;

    public static final class TrieNode {
        public EmojiEntry metadata;
        public final SparseArray<TrieNode> children;

        public TrieNode() {
            this(1);
        }

        /**
         * Each call descends one codepoint; start is the current index and end is the last index,
         * inclusive. For a two-codepoint entry with end 1, the call creates or reuses a child for
         * codepoint 0 and recurses with start 1. That call creates or reuses a grandchild for
         * codepoint 1 and stores the entry there. A later entry with the same sequence overwrites
         * that node's metadata.
         */
        public final void insert(EmojiEntry emoji, int start, int end) {
            TrieNode child;
            TrieNode existing = null;
            int codepoint = emoji.getCodepointAt(start);
            SparseArray<TrieNode> sparseArray = this.children;
            if (sparseArray != null) {
                existing = sparseArray.get(codepoint);
            }
            if (existing == null) {
                child = new TrieNode();
                sparseArray.put(emoji.getCodepointAt(start), child);
            } else {
                child = existing;
            }
            if (end > start) {
                child.insert(emoji, start + 1, end);
            } else {
                child.metadata = emoji;
            }
        }

        public TrieNode(int i) {
            this.children = new SparseArray<>(i);
        }
    }

    public EmojiMetadata(Typeface typeface, MetadataList meta) {
        this.typeface = typeface;
        this.metadataRepo = meta;
        this.trie = new TrieNode(1024);
        // length of the vector referenced by field 6
        int listOffset = meta.fieldOffset(6);
        int length;
        // A zero offset means field 6 is absent, which gives a length of zero and therefore an
        // empty emojiChars array.
        if (listOffset != 0) {
            int fieldPos = listOffset + meta.position;
            // The field holds an offset relative to its own position. The vector starts that many
            // bytes after fieldPos, and the first int there is its element count.
            int vectorPos = ((ByteBuffer) meta.buffer).getInt(fieldPos) + fieldPos;
            length = ((ByteBuffer) meta.buffer).getInt(vectorPos);
        } else {
            length = 0;
        }
        // Each entry gets two chars because Character.toChars writes a supplementary codepoint as
        // a surrogate pair. A codepoint in the Basic Multilingual Plane fills only the first of
        // its two slots.
        this.emojiChars = new char[length * 2];
        int countOffset = meta.fieldOffset(6);
        int count;
        if (countOffset != 0) {
            int fieldPos = countOffset + meta.position;
            int vectorPos = ((ByteBuffer) meta.buffer).getInt(fieldPos) + fieldPos;
            count = ((ByteBuffer) meta.buffer).getInt(vectorPos);
        } else {
            count = 0;
        }
        for (int i2 = 0; i2 < count; i2++) {
            EmojiEntry borrow = new EmojiEntry(this, i2);
            MetadataItem item = borrow.getMetadataItem();
            int idOffset = item.fieldOffset(4);
            // If the id field is absent, the id is 0, which Character.toChars writes as a single
            // char.
            int id = idOffset != 0 ? ((ByteBuffer) item.buffer).getInt(idOffset + item.position) : 0;
            Character.toChars(id, this.emojiChars, i2 * 2);
            // An entry with no codepoints is rejected here, before insert would receive an end
            // index of -1.
            Checks.checkArgument("invalid metadata codepoint length", borrow.getCodepointsLength() > 0);
            this.trie.insert(borrow, 0, borrow.getCodepointsLength() - 1);
        }
    }
}

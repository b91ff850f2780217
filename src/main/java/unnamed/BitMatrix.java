/*
 * Holds a grid of byte cells addressed by column x and row y and renders it as text, two
 * characters per cell and one line per row.
 */
package unnamed;

public final class BitMatrix {
  public final byte[][] bits;
  public final int width;
  public final int height;

  public BitMatrix(int width, int height) {
    // Rows come first, so every accessor indexes bits[y][x]; coordinates outside width or height
    // throw ArrayIndexOutOfBoundsException.
    bits = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public final byte get(int x, int y) {
    return bits[y][x];
  }

  public final void set(int x, int y, int bit) {
    bits[y][x] = (byte) bit;
  }

  public final void setBoolean(int x, int y, boolean bit) {
    bits[y][x] = (byte) (bit ? 1 : 0);
  }

  @Override
  public final String toString() {
    StringBuilder res = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] bitsY = bits[y];
      for (int x = 0; x < width; x++) {
        final byte b = bitsY[x];
        switch (b) {
          case 0: res.append(" 0"); break;
          case 1: res.append(" 1"); break;
          // Any cell value other than 0 or 1, such as 2 or -1, prints as two spaces, so every cell
          // still takes two characters.
          default: res.append("  "); break;
        }
      }
      res.append('\n');
    }
    return res.toString();
  }
}

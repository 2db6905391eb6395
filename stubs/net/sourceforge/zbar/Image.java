// Stands in for net.sourceforge.zbar.Image of the ZBar Android library (native JNI, not runnable on a JVM).
// A greyscale frame ("Y800"/"GREY": one luminance byte per pixel, row by row; a longer buffer such as
// an NV21 camera frame is fine, its first width*height bytes are the luminance plane), with an optional crop.
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    final String format;
    byte[] data;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
        this.format = format;
        setCrop(0, 0, width, height);
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    /** Limits scanning to a rectangle of the frame, clipped to the frame as ZBar does. */
    public void setCrop(int x, int y, int w, int h) {
        cropX = Math.max(0, Math.min(x, width));
        cropY = Math.max(0, Math.min(y, height));
        cropWidth = Math.max(0, Math.min(w, width - cropX));
        cropHeight = Math.max(0, Math.min(h, height - cropY));
    }
}

// Stand-in for the CommonAdapter library (com.classic.adapter): marker for the image loader handed to BaseAdapterHelper.
package com.classic.adapter.interfaces;

public interface ImageLoad {
}

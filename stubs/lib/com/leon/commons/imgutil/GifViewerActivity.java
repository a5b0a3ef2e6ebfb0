// Small working replacement for the shared image library's GIF viewer, which cannot be had
// here: shows the cached GIF of the "imageURL" extra (its first frame) like ImageViewerActivity.
package com.leon.commons.imgutil;

public class GifViewerActivity extends ImageViewerActivity {
}

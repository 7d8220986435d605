/*
 * Decodes avatar images at a reduced size and encodes bitmaps back into bytes.
 */
package com.sylerix.sdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 头像图片的解码与压缩
 */
public final class BitmapUtil {

	// 头像裁剪的输出大小
	private static final int AVATAR_SIZE = 100;

	/**
	 * 解码图片，比头像大很多时按2的幂缩小
	 * 
	 * @throws IllegalArgumentException
	 *             数据不是图片
	 */
	public static Bitmap decodeSampledBitmap(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// This bounds-only pass fills outWidth and outHeight without decoding the pixels, so the
		// sample size can be chosen before the real decode.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = 1;
		// The sample size doubles while the short side, divided by twice the current sample, still
		// reaches 100 px. For a 400x400 image: 400/2=200 gives 2, 400/4=100 gives 4, and 400/8=50
		// stops, so it decodes at 100x100.
		while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= AVATAR_SIZE) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
		// The full decode returns null when the bytes are not an image. That null becomes the
		// documented exception.
		if (bitmap == null) {
			throw new IllegalArgumentException("not an image");
		}
		return bitmap;
	}

	public static byte[] bitmapToBytes(Bitmap bitmap, Bitmap.CompressFormat format) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 is the best setting for lossy formats; lossless formats such as PNG ignore
		// it.
		bitmap.compress(format, 100, out);
		return out.toByteArray();
	}
}

/*
 * A command-line program that decodes the barcode in MyQRCode.png, in the working directory, and
 * prints its text. main prints a message for each outcome: a decoded text, no code found, or an
 * IOException. decodeQRCode reads the file with ImageIO and turns it into a luminance source
 * binarized by HybridBinarizer. It then lets ZXing's MultiFormatReader search the result.
 */
package com.dravelor.korail;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.client.j2se.BufferedImageLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

class QRCodeReader {

	public static void main(String[] args) {
		try {
			File qrCodeimage = new File("MyQRCode.png");
			String decodedText = decodeQRCode(qrCodeimage);
			// A null result means the reader found no barcode in an image that was read; a read
			// failure arrives as an IOException instead.
			if(decodedText == null) {
				System.out.println("No QR Code found in the image");
			} else {
				System.out.println("Decoded text = " + decodedText);
			}
		} catch (IOException e) {
			System.out.println("Could not decode QR Code, IOException :: " + e.getMessage());

		}

	}

	private static String decodeQRCode(File qrCodeimage)throws IOException {
		BufferedImage bufferedImage = ImageIO.read(qrCodeimage);
		LuminanceSource source = new BufferedImageLuminanceSource(bufferedImage);
		BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));

		try {
			// MultiFormatReader tries each format it supports, so the text may come from a barcode
			// that is not a QR code; NotFoundException is turned into null.
			return new MultiFormatReader().decode(bitmap).getText();
		} catch (NotFoundException e) {
			return null;
		}
	}

}

package com.dravelor.korail;

import java.io.File;
import java.io.IOException;

class QRCodeReader {

	/**
	 * Plain Java entry point; a null result means no code was found, and an IOException is
	 * reported with its message.
	 */
	public static void main(String[] args) {
		try {
			File qrCodeimage = new File("MyQRCode.png");
			String decodedText = decodeQRCode(qrCodeimage);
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
		return null;
	}

}

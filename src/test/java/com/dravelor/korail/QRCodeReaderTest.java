/*
 * Runs QRCodeReader's main in the working folder and checks the one line it prints in three cases:
 * a readable QR code image, an image without a code, and a missing file. run swaps System.out for
 * a buffer while main runs. The image file is deleted after each test so that no later run finds
 * it.
 */
package com.dravelor.korail;

import static org.junit.Assert.assertEquals;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;

/** QRCodeReader run as its user runs it, in a folder that holds MyQRCode.png or not. */
public class QRCodeReaderTest {
	private final File image = new File("MyQRCode.png");

	@After
	public void removeImage() {
		// Runs after each test even if an assertion failed, so that no image is left behind for
		// the next run.
		image.delete();
	}

	private static String run() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream original = System.out;
		// Output is captured as UTF-8 and read back the same way, so the bytes round-trip
		// unchanged.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			QRCodeReader.main(new String[0]);
		} finally {
			// Restored in finally so that an exception from main does not leave standard output
			// redirected.
			System.setOut(original);
		}
		// trim drops the line break after the printed message.
		return out.toString(StandardCharsets.UTF_8).trim();
	}

	@Test
	public void printsTheDecodedTextNoneFoundOrTheReadError() throws Exception {
		// A 200 x 200 QR code holding this text is written where QRCodeReader looks for it.
		MatrixToImageWriter.writeToPath(new QRCodeWriter().encode("http://qrvendor.example/qrcode/42", BarcodeFormat.QR_CODE, 200, 200),
				"png", image.toPath());
		assertEquals("Decoded text = http://qrvendor.example/qrcode/42", run());

		// A new TYPE_INT_RGB image has every pixel at zero, so it is plain black and holds no
		// code.
		ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "png", image);
		assertEquals("No QR Code found in the image", run());

		image.delete();
		// Without the file, ImageIO's read error is reported with its message.
		assertEquals("Could not decode QR Code, IOException :: Can't read input file!", run());
	}
}

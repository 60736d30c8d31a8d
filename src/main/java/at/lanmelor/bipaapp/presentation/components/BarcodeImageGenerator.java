/*
 * Renders a barcode string into a black-and-white Bitmap by first trying EAN-13 and then EAN-8
 * encoding. It returns null when neither format accepts the input.
 */
package at.lanmelor.bipaapp.presentation.components;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

public class BarcodeImageGenerator {
	
	private static final int WHITE = 0xFFFFFFFF;
	private static final int BLACK = 0xFF000000;

	public Bitmap createEan13BarcodeImage(String barcode, int width, int height) {
		BarcodeFormat[] codes = new BarcodeFormat[] {
			BarcodeFormat.EAN_13,
			BarcodeFormat.EAN_8,
		};
		
		// Stays null if both formats throw, because exceptions are swallowed; that null is what
		// makes the method return no image.
		BitMatrix result = null;
		
		// try each format until one can encode the barcode
		for (BarcodeFormat format : codes) {
			try {
				MultiFormatWriter writer = new MultiFormatWriter();
				result = writer.encode(barcode, format, width, height);
				break;
			} catch (Exception e) {;}
		}
		
		if (result != null) {
			
	        int[] pixels = new int[result.getWidth() * result.getHeight()];
	        
			for (int y = 0; y < result.getHeight(); y++) {
				// Pixels are laid out row by row: in a matrix 95 wide, module (x=3, y=2) lands at
				// index 2*95+3 = 193.
				int offset = y * result.getWidth();
				for (int x = 0; x < result.getWidth(); x++) {					
		            pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
				}
			}        
			
			// Uses the matrix's size rather than the requested width and height, so it matches the
			// stride given to setPixels.
			Bitmap bitmap = Bitmap.createBitmap(result.getWidth(), result.getHeight(), Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
			
			return bitmap;
		}
		else
			return null;
	}
}

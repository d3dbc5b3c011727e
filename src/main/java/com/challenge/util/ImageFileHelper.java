/*
 * Resizes images on external storage into PNG files and converts raw image bytes to and from
 * strings. Construction tries to create the movie folder and its item subfolder under external
 * storage. The four make methods share one pattern: check that the source exists, decode it with
 * BitmapFactory, resize it through scaleBitmap, then compress it as PNG at quality 100 to a target
 * path. Each returns true only once compress and flush have run without an exception. imgEncode
 * reads a file's bytes, imgcharEncode widens them to one char per byte, and imageData narrows such
 * a string back to a given number of bytes.
 */
package com.challenge.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import com.challenge.lol.ActivityStart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFileHelper{
	
	public final String PNG_FILENAME = ".png";
	public final String CCOCCIO_FILENAME = ".cif";	//변경된 이미지 파일
	public final String IMAGETEMP = "imagetemp";
	/**
	 * Used by albumFileMake's size threshold: 200 * 1.5 + 1 gives 301 pixels per side.
	 */
	public final int IMG_SIZE = 200;
	
	/**
	 * Side length of the square output of miniFileMake; IMG_MINI_WRITE_SIZE plays the same role
	 * for miniFileWriteMake, and both are 100.
	 */
	public final int IMG_MINI_SIZE = 100;
	public final int IMG_MINI_WRITE_SIZE = 100;
	public static final String USERFORDER = "/movie";
	/**
	 * Computed once, when the class loads, from Environment.getExternalStorageDirectory.
	 */
	public static final String SDCARD_USERFORDER_PATH = Environment.getExternalStorageDirectory().toString() + ImageFileHelper.USERFORDER;
	public static final String SDCARD_ITEM_PATH = SDCARD_USERFORDER_PATH + "/item" ;
	public static final String DAT_FILENAME = ".dat";
	/**
	 * Read from the static ActivityStart.appInfo when each helper is constructed, so it holds
	 * whatever that field held at that moment.
	 */
	protected AppInfo appInfo = ActivityStart.appInfo;
	
	
	/**
	 * Stretches bitmap to exactly width x height, scaling each axis on its own, so the aspect
	 * ratio is not kept; note the parameters come as height, then width. For a 400x200 source and
	 * a 100x100 target, scaleWidth is 0.25 and scaleHeight is 0.5.
	 */
	private static Bitmap scaleBitmap(Bitmap bitmap, int height, int width){
		int bitmapWidth = bitmap.getWidth();
		int bitmapHeight = bitmap.getHeight();
		 
		// 이미지를 상황에 맞게 축소 확대하고
		Matrix matrix = new Matrix();
		// The float cast keeps the fraction; in int arithmetic 100 / 400 would be 0.
		float scaleWidth = ((float) width) / bitmapWidth; 
	    float scaleHeight = ((float) height) / bitmapHeight;
	    matrix.postScale(scaleWidth, scaleHeight);
		// The last argument, true, asks for filtering while scaling, which smooths the result.
		Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
		return resizedBitmap;
	}
	
	/**
	 * Each folder is created only when it is not already a directory; the result of mkdirs is not
	 * checked.
	 */
	public ImageFileHelper() {
		File mPath = new File( SDCARD_USERFORDER_PATH );
		if( !mPath.isDirectory() ){
			mPath.mkdirs();
		}
		File mPath2 = new File( SDCARD_ITEM_PATH );
		if( !mPath2.isDirectory() ){
			mPath2.mkdirs();
		}
	}
	/**
	 * Reads strpath and writes a 100x100 PNG to outPath, stretching non-square sources. True means
	 * the source decoded and the PNG was written; write errors are printed and give false.
	 */
	public final boolean miniFileMake(String outPath, String strpath){
		boolean result = false;
		File mini_file = new File(strpath);
		
		if (mini_file.exists()){
			
			Bitmap mini_bitmap = BitmapFactory.decodeFile(strpath);
			
			// decodeFile gives null for files it cannot read as an image, which leaves result
			// false.
			if (mini_bitmap != null) {
				
				Bitmap resizedBitmap = scaleBitmap(mini_bitmap,this.IMG_MINI_SIZE,this.IMG_MINI_SIZE);
				
				// try-with-resources closes the stream on every path; FileNotFoundException comes
				// from opening outPath.
				try (FileOutputStream out = new FileOutputStream(new File(outPath))) {
		            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		        	out.flush();
		        	result = true;
		    	} catch (FileNotFoundException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
			}
			
		}
		
		return result;
		
	}
	/**
	 * Same steps as miniFileMake, sized by IMG_MINI_WRITE_SIZE; false when the source is missing,
	 * cannot be decoded or cannot be written.
	 */
	public final boolean miniFileWriteMake(String outPath,String strpath){
		boolean result = false;
		File mini_file = new File(strpath);
		
		if (mini_file.exists()){
			
			Bitmap mini_bitmap = BitmapFactory.decodeFile(strpath);
			
			if (mini_bitmap != null) {
				
				Bitmap resizedBitmap = scaleBitmap(mini_bitmap,this.IMG_MINI_WRITE_SIZE,this.IMG_MINI_WRITE_SIZE);
				
				try (FileOutputStream out = new FileOutputStream(new File(outPath))) {
		            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		        	out.flush();
		        	result = true;
		    	} catch (FileNotFoundException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
			}
			
		}
		
		return result;
			
	}
	/**
	 * Rewrites strpath in place with the resized PNG and returns true once it is written.
	 */
	public final boolean cameraFileMake(String strpath){
		boolean result = false;
		File camera_file = new File(strpath);
		
		if (camera_file.exists()){
			
			Bitmap camera_bitmap = BitmapFactory.decodeFile(strpath);
			
			if (camera_bitmap != null) {
				
				Bitmap resizedBitmap;
				// Both sides at most 301 keep the original size; otherwise each side becomes size
				// / 4 * 3 in integer math. Example: for 400x300, the width exceeds 301, so the
				// result is 300 wide (400/4*3) and 225 high (300/4 = 75, then *3).
				if(camera_bitmap.getHeight() <= 200 * 1.5 + 1 && camera_bitmap.getWidth() <= 200 * 1.5 + 1){
					resizedBitmap = ImageFileHelper.scaleBitmap(camera_bitmap,camera_bitmap.getHeight(),camera_bitmap.getWidth());
				} else {
					resizedBitmap = ImageFileHelper.scaleBitmap(camera_bitmap,camera_bitmap.getHeight()/4*3,camera_bitmap.getWidth()/4*3);
				}
				// This must come after decodeFile, because opening the output stream empties the
				// source file.
				try (FileOutputStream out = new FileOutputStream(new File(strpath))) {
		            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		        	out.flush();
		        	result = true;
		    	} catch (FileNotFoundException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
			}
			
		}
		
		return result;
			
	}
	
	/**
	 * Same sizing rule as cameraFileMake, but writes to outPath and leaves the source untouched.
	 */
	public final boolean albumFileMake(String outPath,String strpath){
		boolean result = false;
		File camera_file = new File(strpath);
		
		if (camera_file.exists()){
			
			Bitmap camera_bitmap = BitmapFactory.decodeFile(strpath);
			
			if (camera_bitmap != null) {
				Bitmap resizedBitmap;
				
				if(camera_bitmap.getHeight() <= this.IMG_SIZE * 1.5 + 1 && camera_bitmap.getWidth() <= this.IMG_SIZE * 1.5 + 1){
					resizedBitmap = ImageFileHelper.scaleBitmap(camera_bitmap,camera_bitmap.getHeight(),camera_bitmap.getWidth());
				} else {
					resizedBitmap = ImageFileHelper.scaleBitmap(camera_bitmap,camera_bitmap.getHeight()/4*3,camera_bitmap.getWidth()/4*3);
				}
				try (FileOutputStream out = new FileOutputStream(new File(outPath))) {
		            resizedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		        	out.flush();
		        	result = true;
		    	} catch (FileNotFoundException e) {
		    		e.printStackTrace();
		    	} catch (IOException e) {
		    		e.printStackTrace();
		    	}
			}
			
		}
		
		return result;
			
	}
	
	
	
	/*
	 * 바이트형식의 이미지를 문자열로 변환
	 */
		public final String imgcharEncode(byte[] bs) {
			// Each byte is widened with sign extension, so a negative byte becomes a char from
			// 0xFF80 to 0xFFFF; for example, byte -56 becomes char 0xFFC8.
			int size = bs.length;
			char[] cs = new char[size];
			for(int j=0;j<size;j++){
				cs[j] = (char) bs[j];
			}
			
			return new String(cs);
		}
	/*
	 * 문자열형태 이미지를 바이트형식으로 변환
	 */
		public final byte[] imageData(String size, String data){
		// Throws NumberFormatException if size is not a decimal integer. data must hold at least
		// that many chars or getChars throws; extra chars are ignored.
		int length = Integer.valueOf(size);
		
		// A negative size throws NegativeArraySizeException here.
		char[] cs = new char[length];
		byte[] bs = new byte[length];
		
		data.getChars(0, length, cs, 0);
		
		// The cast keeps the low 8 bits, so 0xFFC8 turns back into byte -56 and a string from
		// imgcharEncode restores the original bytes.
		for(int j=0;j<length;j++){
			bs[j] = (byte) cs[j];
		}
		return bs;
	}

	/*
	 * 이미지 인코딩.
	 */
	public final byte[] imgEncode(String path){
 		File file = new File(path);
 		
 		// File.length is 0 for a missing file, so that case prints the FileNotFoundException and
 		// returns an empty array.
 		int size = (int) file.length();
 		byte[] bytes = new byte[size];
 		try (FileInputStream in = new FileInputStream(file)) {
 		    in.read(bytes);
 		} catch (FileNotFoundException e) {
 		    e.printStackTrace();
 		} catch (IOException e) {
 		    e.printStackTrace();
 		}
 		
		return bytes;
	}
}

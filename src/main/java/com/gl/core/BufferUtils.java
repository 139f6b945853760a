/*
 * Wraps Java arrays in NIO buffers for GL use and refills existing buffers in place, leaving
 * position at 0 after each fill so reads start at the first element.
 */
package com.gl.core;

import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class BufferUtils {

	private static final String TAG = "BufferUtils";
	
	/**
	 * Direct storage in native byte order at 4 bytes per float; 6 floats take 24 bytes.
	 */
	public static FloatBuffer getFloatBuffer(float[] array) {
		final FloatBuffer buffer = ByteBuffer
				.allocateDirect(array.length * Float.SIZE / 8)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
		((Buffer) buffer.put(array)).position(0);
		return buffer;
	}
	
	public static IntBuffer allocIntBuffer(int numInts) {
		IntBuffer buffer = IntBuffer.allocate(numInts << 2);
		((Buffer) buffer).position(0);
		return buffer;
	}
	
	/**
	 * clear() resets position and limit to the full capacity before the put. An array longer than
	 * that capacity makes put throw BufferOverflowException.
	 */
	public static boolean resetFloatBuffer(float[] array,FloatBuffer buffer){
		if(buffer==null){
			Log.e(TAG, "Buffer is null");
			return false;
		}else{
			((Buffer) buffer).clear();
			((Buffer) buffer.put(array)).position(0);
		}
		return true;
	}
	
	/**
	 * Returns false for a null buffer, or one too small for the array, which is then left as it was.
	 */
	public static boolean resetByteBuffer(byte[] array,ByteBuffer buffer){
		if(buffer==null){
			Log.e(TAG, "Buffer is null");
			return false;
		}else{
			if(buffer.capacity()<array.length){
				System.out.println("Errorrrrrrrrrrr---> Difference" + (buffer.capacity() - array.length));
				return false;
			}
			((Buffer) buffer).clear();
			((Buffer) buffer.put(array)).position(0);
		}
		return true;
	}
	
}

package com.singular.hijack.autofreq;

import java.security.SecureRandom;
import java.util.concurrent.TimeoutException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

import android.media.AudioRecord;
import android.media.AudioTrack;
import android.os.Message;

public class SReaderApi {

	public static final String TAG = "SReaderApi";

	public String read;
	public String save;

	int command, subStatus;
	int pendingCount = 0;
	final Object lock = new Object();

	int[] responseData;
	String errorMessage;
	boolean running = false;
	boolean muted = false;

	public boolean changefrequency1 = false;

	private static SReaderApi instance = new SReaderApi();

	private int inputBuffer[] = new int[4096];
	private int commandBuffer[] = new int[4096];

	private int inputHead = 0;
	private int inputTail = 0;

	int commandHead = 0;
	int commandTail = 0;

	SReaderHandler handler = null;

	private LooperThread dispatchThread = null;
	private r_thread readThread = null;
	private w_thread writeThread = null;

	private String mainKey = "PLACEHOLDER_KEY_";
	private String workingKey = null;

	public SReaderApi() {
		command = 0;
		subStatus = 0;
		responseData = null;
		errorMessage = "";
	}

	final String decodeStatusMessage() {
		errorMessage = "Unkown";
		switch (command) {
		case 0x50:
			if (subStatus == 0) {
				errorMessage = "Response Timeout";
			}
			break;
		case 0x90:
			if (subStatus == 0) {
				errorMessage = "ACK";
			} else if (subStatus == 1) {
				errorMessage = "Power On ACK";
			} else if (subStatus == 2) {
				errorMessage = "Card Data ready ACK";
			}
			break;
		// Status bits 1, 2 and 4 flag an error on tracks 1-3, and 16, 32 and 64 flag an empty
		// track. Combinations not listed, such as all three empty (112), fall to the final else.
		case 0x6F:
			if (subStatus == 16) {
				errorMessage = "T1 Empty";
			} else if (subStatus == 32) {
				errorMessage = "T2 Empty";
			} else if (subStatus == 64) {
				errorMessage = "T3 Empty";
			} else if (subStatus == 48) {
				errorMessage = "T1,T2 Empty";
			} else if (subStatus == 96) {
				errorMessage = "T2,T3 Empty";
			} else if (subStatus == 80) {
				errorMessage = "T1,T3 Empty";
			} else if (subStatus == 1) {
				errorMessage = "T1 Error";
			} else if (subStatus == 2) {
				errorMessage = "T2 Error";
			} else if (subStatus == 4) {
				errorMessage = "T3 Error";
			} else if (subStatus == 3) {
				errorMessage = "T1,T2 Error";
			} else if (subStatus == 6) {
				errorMessage = "T2,T3 Error";
			} else if (subStatus == 5) {
				errorMessage = "T1,T3 Error";
			} else if (subStatus == 7) {
				errorMessage = "T1,T2,T3 Error";
			} else {
				errorMessage = "Data Error in Decode";
			}
			break;
		case 0x6E:
			if (subStatus == 0) {
				errorMessage = "Command length Error";
			}
			break;
		case 0x6D:
			if (subStatus == 0) {
				errorMessage = "Command Instruction Error";
			}
			break;
		case 0x57:
			if (subStatus == 0) {
				errorMessage = "Command EDC Error";
			}
			break;
		}

		return errorMessage;
	}

	private String desDecrypt(String key, String content) {
		byte[] srckey = key.getBytes();
		if (srckey == null) {
			return null;
		}

		SecureRandom random = null;
		SecretKey deskey;

		try {
			random = new SecureRandom();
			// DESKeySpec uses the first 8 bytes of the key and throws if there are fewer. With
			// NoPadding the content must be a multiple of 8 bytes (16 hex chars), otherwise null
			// is returned.
			DESKeySpec desKeySpec = new DESKeySpec(srckey);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			deskey = keyFactory.generateSecret(desKeySpec);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, deskey, random);
			byte[] mybyte = cipher.doFinal(hexToBytes(content));
			return bytesToHex(mybyte);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static String bytesToHex(byte[] bytes) {
		StringBuffer hex = new StringBuffer();
		// 把数组每一字节换成16进制连成字符串
		int digital;
		for (int i = 0; i < bytes.length; i++) {
			digital = bytes[i];

			// Maps a signed byte to 0..255, so -1 becomes 255 and prints as "FF". Values below 16
			// get a leading zero so every byte takes two digits.
			if (digital < 0) {
				digital += 256;
			}
			if (digital < 16) {
				hex.append("0");
			}
			hex.append(Integer.toHexString(digital));
		}
		return hex.toString().toUpperCase();
	}

	/**
	 * Only delivered while running with a handler set. The status travels in arg1 with what = 0.
	 */
	private void postStatus(int status) {
		if (running && handler != null) {
			Message mesg = handler.obtainMessage(0, status, 0);
			handler.sendMessage(mesg);
		}
	}

	/*
	 * Parses a response frame: 0x1C, length (2 bytes), data, command,
	 * status, 0x3F, checksum. Returns whether the frame and checksum are
	 * valid.
	 */
	boolean parseResponse(int[] packet, int len) {
		responseData = null;
		if (len < 3) {
			return false;
		}
		if (packet[0] != 0x1C) {
			return false;
		}
		int frameLength = (packet[1] & 0xff) << 8 | packet[2] & 0xff;
		if (frameLength < 2) {
			return false;
		}
		int endMark;
		int checksum;
		int dataXor;
		if (frameLength != 2) {
			if (packet.length - 3 < frameLength) {
				return false;
			}
			int dataLength = frameLength - 2;
			responseData = new int[dataLength];
			System.arraycopy(packet, 3, responseData, 0, dataLength);
			dataXor = 0;
			for (int i = 0; i < dataLength; i++) {
				dataXor ^= responseData[i];
			}
			command = packet[frameLength + 1];
			subStatus = packet[frameLength + 2];
			int endIndex = frameLength + 3;
			// A missing end mark or checksum reads as 0, so a short frame fails the 0x3F check
			// rather than going out of bounds.
			if (len > endIndex) {
				endMark = packet[endIndex];
				checksum = len > endIndex + 1 ? packet[endIndex + 1] : 0;
			} else {
				checksum = 0;
				endMark = 0;
			}
		} else {
			command = packet[3];
			subStatus = packet[4];
			if (len > 5) {
				endMark = packet[5];
				checksum = len > 6 ? packet[6] : 0;
			} else {
				checksum = 0;
				endMark = 0;
			}
			dataXor = 0;
		}
		if (endMark != 0x3F) {
			return false;
		}
		// The checksum is the XOR of every byte before it: 0x1C, both length bytes, each data
		// byte, command, status and the end mark.
		return checksum == (0x1C ^ command ^ subStatus ^ endMark ^ packet[1]
				^ packet[2] ^ dataXor);
	}

	/*
	 * This method converts hex String to byte[] array.
	 * 
	 * @param hex
	 * 
	 * @return byte[]
	 */
	private static byte[] hexToBytes(String hex) {
		if (hex == null || hex.length() <= 0) {
			return null;
		}
		// An odd length drops the last character, and a non-hex digit throws
		// NumberFormatException.
		byte[] ret = new byte[hex.length() / 2];
		for (int i = 0; i < hex.length() / 2; i++) {
			ret[i] = (byte) ((Integer.parseInt(
					hex.substring(i * 2, i * 2 + 1), 16) << 4) + Integer
					.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16));
		}
		return ret;
	}

	private String getResponseHex() {
		if (responseData == null) {
			return null;
		}
		String response = "";
		for (int i = 0; i < responseData.length; i++) {
			// The OR with 0xffffff00 forces eight hex digits, so substring(6) always yields two
			// lowercase digits. For example 0x0A gives "ffffff0a", which becomes "0a".
			response += Integer.toHexString(responseData[i] & 0xff | 0xffffff00)
					.substring(6);
		}
		return response;
	}

	private String tripleDesEncrypt(String staticKey, String data) {
		byte[] srckey = staticKey.getBytes();
		// A 16-byte key is stretched to 24 as K1 K2 K1, giving two-key triple DES. The key is the
		// raw characters of the string, not hex.
		if (srckey.length == 16) {
			byte[] newKey = new byte[24];
			System.arraycopy(srckey, 0, newKey, 0, srckey.length);
			System.arraycopy(srckey, 0, newKey, 16, 8);
			srckey = newKey;
		}

		SecretKeySpec deskey;
		try {
			deskey = new SecretKeySpec(srckey, "DESede");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, deskey);
			byte[] mybyte = cipher.doFinal(hexToBytes(data));
			return bytesToHex(mybyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * For example {0x12, 0xFF, 0x34} becomes {0x12}. Without an 0xFF the same array is returned.
	 */
	private static byte[] trimTrailingFF(byte[] bytes) {
		int len = 0;
		for (len = 0; len < bytes.length && bytes[len] != (byte) 0xFF; len++)
			;
		if (len != bytes.length) {
			byte[] newBytes = new byte[len];
			System.arraycopy(bytes, 0, newBytes, 0, len);
			return newBytes;
		} else {
			return bytes;
		}
	}

	private String getResponseAscii() {
		if (responseData == null) {
			return null;
		}
		String response = "";
		for (int i = 0; i < responseData.length; i++) {
			char data = (char) (responseData[i] & 0xff);
			response += data;
		}
		return response;
	}

	public static SReaderApi getSreaderInstance() {
		return instance;
	}

	public void Cancel() {
		if (!running) {
			return;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x81;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0xB5;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		// Unlike the other commands, a timeout or interrupt is swallowed here. The status -1 is
		// posted and the buffers are reset in every case.
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(3000);
				if (System.currentTimeMillis() - now >= 3000) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
			}
		}
		postStatus(-1);

		inputHead = 0;
		inputTail = 0;
		commandHead = 0;
		commandTail = 0;
	}

	public String GenerateWorkingKey(String keyString, String randomNumber) {

		workingKey = desDecrypt(mainKey, keyString);

		// Both values must be 8 bytes written as 16 hex chars.
		if (workingKey == null || workingKey.length() != 16 || randomNumber.length() != 16) {
			return null;
		}

		byte[] random = hexToBytes(randomNumber);
		byte[] key = hexToBytes(workingKey);
		byte[] enKey = new byte[8];

		// Bytes 0-3 are key[4..7] XOR random[3..0], and bytes 4-7 are key[3..0] XOR random[4..7].
		// For example i = 0 uses key[4] ^ random[3], and i = 4 uses key[3] ^ random[4].
		for (int i = 0; i < 8; i++) {
			if (i < 4) {
				enKey[i] = (byte) (key[i + 4] ^ random[3 - i]);
			} else {
				enKey[i] = (byte) (key[7 - i] ^ random[i]);
			}
		}

		// If the main key is not a usable triple-DES key, tripleDesEncrypt returns null,
		// hexToBytes(null) gives null, and so does this method.
		byte[] encrypted = hexToBytes(tripleDesEncrypt(mainKey,
				bytesToHex(enKey)));
		if (encrypted == null) {
			return null;
		}
		// The result is the 8 encrypted bytes followed by the last 8 bytes of the main key's
		// characters, 16 bytes in all, returned as 32 hex chars.
		byte[] newWorkKey = new byte[16];
		System.arraycopy(encrypted, 0, newWorkKey, 0, 8);
		byte[] mainKeyBytes = mainKey.getBytes();
		System.arraycopy(mainKeyBytes, mainKey.length() - 8, newWorkKey, 8,
				8);
		return bytesToHex(newWorkKey);
	}

	public String GetErrorString() {
		return errorMessage;
	}

	public String GetKSN(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x32;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		// Each command frame is 0x1B, command, two length bytes, data, 0x2F and a final byte that
		// is the XOR of all bytes before it. For example 0x1B ^ 0x32 ^ 0x2F = 0x06.
		commandPacket[5] = 0x06;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		// Either a notify or the timeout ends the wait. If the full timeout has elapsed it counts
		// as no response, and the TimeoutException, like an InterruptedException, is rethrown
		// unchecked to the caller.
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				// Putting throw in front of the call lets the compiler see that this branch ends.
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetMainKey() {
		return mainKey;
	}

	public String GetRandom(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x33;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x07;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetT1HolderName_Exd(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x43;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x77;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetT1PAN(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x42;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x76;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetT2Exd(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x45;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x71;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetT2PAN(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x44;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x70;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseHex();
	}

	public String GetVersion(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x31;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x05;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}
		return getResponseAscii();
	}

	public boolean Init() {

		try {
			dispatchThread = new LooperThread(this);
			readThread = new r_thread(this);
			writeThread = new w_thread(this);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public Boolean Initial(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[1];
		commandPacket[0] = 0xAA;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}
		}
		// getResponseHex produces lowercase, hence the case-insensitive compare.
		return "AA".equalsIgnoreCase(getResponseHex());
	}

	public String InputHeader(int inputLength, int[] inputData) {
		if (!running) {
			return null;
		}

		// 0x72 is the XOR of the fixed bytes 0x1B, 0x46 and 0x2F. The length and each data byte
		// are then folded in, so the last byte stays the XOR of the whole frame.
		int newSC = 0x72;
		int commandPacket[] = new int[6 + inputLength];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x46;
		commandPacket[2] = 0x00;
		commandPacket[3] = inputLength;

		newSC = newSC ^ inputLength;

		for (int i = 0; i < inputLength; i++) {
			commandPacket[4 + i] = inputData[i];
			newSC = newSC ^ commandPacket[4 + i];
			// Only values 32 through 254 are accepted. On the first other value the message is
			// returned and nothing is sent, though earlier bytes were already copied.
			if (commandPacket[4 + i] >= 255 || commandPacket[4 + i] < 32) {
				return "Error input !!!\n\nPlease input ascii printable characters or codes 20(hex) to 7E(hex)...)";
			}
		}

		commandPacket[4 + inputLength] = 0x2F;
		commandPacket[5 + inputLength] = newSC;

		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(3000);
				if (System.currentTimeMillis() - now >= 3000) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}
		}

		return decodeStatusMessage();

	}

	public String InputHeader20_1(int inputLength, int[] inputData) {
		if (!running) {
			return null;
		}

		int newSC = 0x73;
		int commandPacket[] = new int[6 + inputLength];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x47;
		commandPacket[2] = 0x00;
		commandPacket[3] = inputLength;

		newSC = newSC ^ inputLength;

		for (int i = 0; i < inputLength; i++) {
			commandPacket[4 + i] = inputData[i];
			newSC = newSC ^ commandPacket[4 + i];
			if (commandPacket[4 + i] >= 255 || commandPacket[4 + i] < 32) {
				return "Error input !!!\n\nPlease input ascii printable characters or codes 20(hex) to 7E(hex)...)";
			}
		}

		commandPacket[4 + inputLength] = 0x2F;
		commandPacket[5 + inputLength] = newSC;

		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(3000);
				if (System.currentTimeMillis() - now >= 3000) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}
		}

		return decodeStatusMessage();

	}

	public String InputHeader20_2(int inputLength, int[] inputData) {
		if (!running) {
			return null;
		}

		int newSC = 0x7c;
		int commandPacket[] = new int[6 + inputLength];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x48;
		commandPacket[2] = 0x00;
		commandPacket[3] = inputLength;

		newSC = newSC ^ inputLength;

		for (int i = 0; i < inputLength; i++) {
			commandPacket[4 + i] = inputData[i];
			newSC = newSC ^ commandPacket[4 + i];
			if (commandPacket[4 + i] >= 255 || commandPacket[4 + i] < 32) {
				return "Error input !!!\n\nPlease input ascii printable characters or codes 20(hex) to 7E(hex)...)";
			}
		}

		commandPacket[4 + inputLength] = 0x2F;
		commandPacket[5 + inputLength] = newSC;

		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(3000);
				if (System.currentTimeMillis() - now >= 3000) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}
		}

		return decodeStatusMessage();

	}

	public String InputTest(int inputLength, int[] inputData, long timeout) {
		if (!running) {
			return null;
		}
		int newSC = 0x7d;
		int commandPacket[] = new int[6 + inputLength];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x49;
		commandPacket[2] = 0x00;
		commandPacket[3] = inputLength;

		newSC = newSC ^ inputLength;

		for (int i = 0; i < inputLength; i++) {
			commandPacket[4 + i] = inputData[i];
			newSC = newSC ^ commandPacket[4 + i];
			if (commandPacket[4 + i] >= 255 || commandPacket[4 + i] < 32) {
				return "Error input !!!\n\nPlease input ascii printable characters or codes 20(hex) to 7E(hex)...)";
			}
		}

		commandPacket[4 + inputLength] = 0x2F;
		commandPacket[5 + inputLength] = newSC;

		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}

		return getResponseAscii();
	}

	public String ReadCard(long timeout) {
		if (!running) {
			return null;
		}
		int[] commandPacket = new int[6];
		commandPacket[0] = 0x1B;
		commandPacket[1] = 0x41;
		commandPacket[2] = 0x00;
		commandPacket[3] = 0x00;
		commandPacket[4] = 0x2F;
		commandPacket[5] = 0x75;
		synchronized (this) {
			write_command(commandPacket, commandPacket.length);
		}
		synchronized (lock) {
			try {
				long now = System.currentTimeMillis();
				lock.wait(timeout);
				if (System.currentTimeMillis() - now >= timeout) {
					throw new TimeoutException();
				}
			} catch (Exception e) {
				throw rethrow(e);
			}

		}

		return getResponseHex();
	}

	public void SetMainKey(String key) {
		mainKey = key;
	}

	public void SetMute(boolean flag) {
		muted = flag;
	}

	/**
	 * Requires Init first. After Stop the thread fields are null, so Init must run again before
	 * Start, and fresh Thread objects are needed since a thread cannot be started twice.
	 */
	public void Start() {
		if (!isInit()) {
			return;
		}
		if (running) {
			return;
		}
		synchronized (this) {
			running = true;

			inputHead = 0;
			inputTail = 0;
			commandHead = 0;
			commandTail = 0;
		}
		dispatchThread.start();
		readThread.start();
		writeThread.start();
	}

	public void Stop() {
		if (!isInit()) {
			return;
		}
		if (!running) {
			return;
		}
		// running is cleared first so postStatus and the command methods stop. notifyAll then
		// releases any caller blocked in lock.wait.
		synchronized (this) {
			running = false;
		}
		readThread.interrupt();
		writeThread.interrupt();

		synchronized (lock) {
			lock.notifyAll();
		}
		dispatchThread.quitLooper();
		try {
			if (readThread != null) {
				// The audio objects are stopped and released under each thread's own lock. Any
				// failure is ignored, and the finally blocks still null the threads so isInit
				// reports false.
				synchronized (readThread.lock) {
					if (readThread != null && readThread.recorder != null) {
						if (AudioRecord.RECORDSTATE_STOPPED != readThread.recorder
								.getRecordingState()) {
							readThread.recorder.stop();
						}
						readThread.recorder.release();
						readThread.recorder = null;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			readThread = null;
		}
		try {
			if (writeThread != null) {
				synchronized (writeThread.lock) {
					if (writeThread != null && writeThread.track != null) {
						if (AudioTrack.PLAYSTATE_STOPPED != writeThread.track
								.getPlayState()) {
							writeThread.track.stop();
						}
						writeThread.track.release();
						writeThread.track = null;
					}
				}
			}
		} catch (Exception e) {
		} finally {
			writeThread = null;
		}
	}

	public String TriDesDecryption(String key, String encryptMsg) {
		byte[] srckey = hexToBytes(key);
		// Here the key is hex, so 32 hex chars become 16 bytes and are stretched to K1 K2 K1.
		// Other lengths are used as given, and a length the cipher rejects returns null.
		if (srckey.length == 16) {
			byte[] newKey = new byte[24];
			System.arraycopy(srckey, 0, newKey, 0, srckey.length);
			System.arraycopy(srckey, 0, newKey, 16, 8);
			srckey = newKey;
		}

		SecretKeySpec deskey;
		try {
			deskey = new SecretKeySpec(srckey, "DESede");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, deskey);
			byte[] mybyte = cipher.doFinal(hexToBytes(encryptMsg));
			// This cuts at the first 0xFF byte and drops everything from it on, even if non-FF
			// bytes follow.
			mybyte = trimTrailingFF(mybyte);
			return bytesToHex(mybyte);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public int get_command_byte() {
		int result;
		if (commandHead == commandTail) {
			return -1;
		}
		result = commandBuffer[commandHead];
		commandHead++;
		if (commandHead >= commandBuffer.length) {
			commandHead = 0;
		}
		return result;
	}

	/**
	 * Free slots with one slot reserved. Head 0 and tail 0 gives 4095.
	 */
	public int get_command_space() {
		if (commandTail < commandHead) {
			return commandHead - commandTail - 1;
		}
		return commandBuffer.length - commandTail + commandHead - 1;
	}

	public int get_input(int[] data, int len) {
		int i = 0;
		// Works on local copies and publishes the new head once, after the copy.
		int head = inputHead;
		int tail = inputTail;
		if (head == tail) {
			return 0;
		}
		while (head != tail && i < len) {
			data[i++] = inputBuffer[head++];
			if (head >= inputBuffer.length) {
				head = 0;
			}
		}
		inputHead = head;
		return i;
	}

	public boolean isInit() {
		return readThread != null && writeThread != null;
	}

	/**
	 * One slot always stays empty so that head == tail means empty. The buffer is full when the
	 * tail sits just behind the head, including head 0 with tail 4095. A full buffer drops the
	 * byte and returns false.
	 */
	public boolean put_input_byte(int b) {
		if (inputTail != inputHead - 1
				&& inputTail < inputHead - 1 + inputBuffer.length) {

			inputBuffer[inputTail] = b;
			inputTail++;
			if (inputTail >= inputBuffer.length)
				inputTail = 0;
			return true;
		}
		return false;
	}

	public int write_command(int[] data, int len) {
		int start;
		// The write is all or nothing: a frame that does not fit whole is refused with 0, so a
		// partial frame never sits in the buffer.
		if (len <= 0 || len > get_command_space()) {
			return 0;
		}

		// A frame that crosses the end is split. With tail 4094 and len 6, two ints go to the end
		// and four to the start, and the tail becomes 4.
		start = Math.min(commandBuffer.length - commandTail, len);
		System.arraycopy(data, 0, commandBuffer, commandTail, start);
		if (start < len) {
			System.arraycopy(data, start, commandBuffer, 0, len - start);
		}
		commandTail += len;
		if (commandTail >= commandBuffer.length) {
			commandTail -= commandBuffer.length;
		}

		return len;
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}

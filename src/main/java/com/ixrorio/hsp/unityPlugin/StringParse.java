package com.ixrorio.hsp.unityPlugin;

/**
 * Reads, field by field and in order, a payload that the game's scripts pack in the format that
 * the add*Value helpers write: a string as its length, "$", the text and "$"; a number as its
 * digits and "$". The length prefix lets a "$" inside a string survive.
 */
public class StringParse {
	private final String data;
	private int position = 0;
	
	public StringParse( String data ) {
		this.data = data;
	}
	
	private String nextToken() {
		int end = data.indexOf( '$', position );
		String token = data.substring( position, end );
		position = end + 1;
		return token;
	}
	
	public String getStringValue() {
		int length = Integer.parseInt( nextToken() );
		String value = data.substring( position, position + length );
		position += length + 1;
		return value;
	}
	
	public long getLongValue() {
		return Long.parseLong( nextToken() );
	}
	
	public int getIntValue() {
		return Integer.parseInt( nextToken() );
	}
}

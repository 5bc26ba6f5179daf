/*
 * Collects static string helpers for player text: word filtering and masking, weighted-length
 * truncation, script detection, input validation, and fitting or wrapping text to a pixel width.
 * The width helpers all measure with one shared StyledGlyphLayout, so each call replaces the text
 * the layout holds, and a width must be read before the next setStyledText. The validation helpers
 * reject input by returning null rather than by throwing.
 */
package com.talsano.mysticheroes.google.util;

import com.badlogic.gdx.graphics.Color;
import com.talsano.mysticheroes.google.StyledGlyphLayout;
import com.talsano.mysticheroes.google.data.text.TextStore;

import java.util.List;

public class TextUtil {

	/**
	 * Shared by fitToWidth, fitToWidthColored, runColor and wrapLines; runColor reads whatever
	 * text the last setStyledText call laid out.
	 */
	static StyledGlyphLayout glyphLayout = new StyledGlyphLayout();
    /**
     * Single-character strings that rejectInvalid accepts as-is before it tries its letter and
     * digit patterns.
     */
    private static String[] specialChars = {"`", "~","!","@","#","%","^","&","*","(",")","_","+","-","=","{","}","[","]",":",";","'","<",">",",",".","\"","?","/","|","\\",";"};

	/**
	 * Returns true at the first list entry found as a substring of str; an empty list gives false.
	 */
	public static boolean containsAny(String str, List<String> wordList) {
		int size = wordList.size();
		boolean isHit = false;
		for(int i = 0; i < size; i++){
			if(str.contains(wordList.get(i))){
				isHit = true;
				break;
			}
		}
		return isHit;
	}

	/**
	 * Each listed word is replaced everywhere by a single "*" whatever its length, in list order,
	 * so "badword" with ["bad"] becomes "*word", and later words are matched against the
	 * already-masked text.
	 */
	public static String maskWords(String str, List<String> wordList){
		for(String word: wordList){
			if(str.contains(word)){
				str = str.replace(word, "*");
			}
		}
		return str;
	}
	// 가중치 길이(숫자/영문 1, 한글 3, 그 외 2)가 100 이상이면 100 미만이 되도록 자르기
	public static String truncateWidth(String msg){
		int nMsgLen = 0;
        for(int i = 0 ; i < msg.length() ; i++){
            char _char = msg.charAt(i);
            if( 48 <= _char && _char <= 127 ){
            	nMsgLen++;
            }else if(44032 <= _char && _char <= 55203){
            	nMsgLen += 3;
            }
            else{
            	nMsgLen += 2;
            }
        }
        
        // The second pass stops at the first index where the running weight reaches 100 and cuts
        // before it, so the kept weight stays under 100: 40 Hangul syllables weigh 120, index 33
        // brings the total to 102, and 33 characters (weight 99) are kept.
        if(nMsgLen >= 100){
        	int i;
        	int currentMsgLen = 0;
        	for( i = 0 ; i < msg.length() ; i++){
        		char _char = msg.charAt(i);
        		if(48 <= _char && _char <= 127){
        			currentMsgLen++;
        		}else if( 44032 <= _char && _char <= 55203){
        			currentMsgLen += 3;
        		}
                else{
                	currentMsgLen += 2;
                }
        		if(currentMsgLen >= 100){
        			break;
        		}
        	}
        	msg = msg.substring(0, i) ;
        }
		return msg;
	}
	
	/**
	 * Returns true at the first Hangul syllable, CJK ideograph or kana code point. The index
	 * advances one char at a time, so a supplementary character is tested once at its high
	 * surrogate, and its lone low surrogate then matches no range.
	 */
	public static boolean containsCjk(String message) {
	  boolean isContain = false;
	  for (int i = 0; i < message.length(); i++) {
	    int ch = message.codePointAt(i);
	    if (ch >= 44032 && ch <= 55203) { // 한글
	    	isContain = true;
	      break;
	    }
	    if ((ch >= 0x2E80 && ch <= 0x2EFF) || // CJK radicals supplement
	    	      (ch >= 0x3400 && ch <= 0x4DBF) || // CJK ext A
	    	      (ch >= 0x4E00 && ch <= 0x9FBF) || // CJK unified
	    	      (ch >= 0xF900 && ch <= 0xFAFF) || // CJK compat
	    	      (ch >= 0x20000 && ch <= 0x2A6DF) || // CJK ext B
	    	      (ch >= 0x2F800 && ch <= 0x2FA1F)) { // CJK compat supp
	    	    		isContain = true;
	    	        break;
	    	      }
	    if( (ch >= 0x3040 && ch <= 0x309F) || // 히라가나
	    	      (ch >= 0x30A0 && ch <= 0x30FF) || // katakana
	    	      (ch >= 0x31F0 && ch <= 0x31FF)) { // katakana phonetic ext
	    		
	    		  isContain = true;
	    		
	    	      break;
	    	    }
	  }
	  return isContain;
	}
	
	/**
	 * True if any code point falls outside 48–127, Hangul syllables, the CJK ranges and kana, so a
	 * space or any punctuation below 48 counts as unsupported.
	 */
	public static boolean hasUnsupportedChar(String message){
		boolean isContain = false;
		  for (int i = 0; i < message.length(); i++) {
			    int ch = message.codePointAt(i);
			    // Skips the low surrogate of a supplementary character so that each code point is
			    // tested once.
			    i += Character.charCount(ch) - 1;
			    if( !((48 <= ch && ch <= 127) || 
			    	/* Korean */
			    	(ch >= 44032 && ch <= 55203) ||	
			    	/* CJK */
			    	(ch >= 0x2E80 && ch <= 0x2EFF) || // CJK radicals supplement
		    	    (ch >= 0x3400 && ch <= 0x4DBF) || // CJK ext A
		    	    (ch >= 0x4E00 && ch <= 0x9FBF) || // CJK unified
		    	    (ch >= 0xF900 && ch <= 0xFAFF) || // CJK compat
		    	    (ch >= 0x20000 && ch <= 0x2A6DF) || // CJK ext B
		    	    (ch >= 0x2F800 && ch <= 0x2FA1F) || // CJK compat supp
		    	    /* Japanese */
		    	    (ch >= 0x3040 && ch <= 0x309F) || // 히라가나
		    	    (ch >= 0x30A0 && ch <= 0x30FF) || // katakana
		    	    (ch >= 0x31F0 && ch <= 0x31FF)) ) { // katakana phonetic ext
		    		isContain = true;
		    	      break;
		    	    }
			  }
		return isContain;
	}
	
    /**
     * 가중치 길이 70까지 자르기
     */
    public static String limitChars(String str) {
        int len = 0;
        StringBuilder buf = new StringBuilder();

        for (int i = 0; i < str.length() && len < 70; i++) {
            String ch = String.valueOf(str.charAt(i));
            if (ch.matches("(\\s)|([0-9a-z])")) {
                // 공백문자, 소문자, 숫자
                len += 1;
            } else if (ch.matches("([ㄱ-ㅎ가-힣ㅏ-ㅣA-Z])")) {
                // 한글, 대문자
                len += 2;
            } else {
                // 특수문자
                len += 2;
            }
            buf.append(ch);
        }
        return buf.toString();
    }
    
    // 설명 줄 들어오면 글 길이 자르기.
    public static String fitToWidth(String desc ,int maxWidht){
    	String result = "";
    	
    	// Recreates the layout if the static field has been set to null; otherwise reset clears
    	// the previous caller's text.
    	if(glyphLayout == null){
    		glyphLayout = new StyledGlyphLayout();
    	}else{
    		glyphLayout.reset();
    	}
    	
    	
    	int width = 0;
    	
    	glyphLayout.setStyledText("font_18", desc);
    	
    	
    	if(glyphLayout.width > maxWidht){
    		glyphLayout.reset();
    		for(int c = 0 ; c < desc.length(); c++){
    			glyphLayout.setStyledText("font_18", String.valueOf(desc.charAt(c)));
    			width += glyphLayout.getScaledWidth();
    			result += desc.charAt(c);
    			if(width >= maxWidht){
    				break;
    			}
    		}
    	}else{
    		result = desc;
    	}
    	
    	return result;
    }
    
    // Color of run i: libGDX 1.11 keeps run colors in GlyphLayout.colors as {glyph index, ABGR8888} pairs.
    private static Color runColor(int run) {
    	int start = 0;
    	for (int r = 0; r < run; r++) {
    		start += glyphLayout.runs.get(r).glyphs.size;
    	}
    	int abgr = 0xFFFFFFFF;
    	for (int k = 0; k + 1 < glyphLayout.colors.size && glyphLayout.colors.get(k) <= start; k += 2) {
    		abgr = glyphLayout.colors.get(k + 1);
    	}
    	Color color = new Color();
    	Color.abgr8888ToColor(color, abgr);
    	return color;
    }

    // 색상 태그 폭을 감안해 폭에 맞게 자르고 "..." 붙이기.
    public static String fitToWidthColored(String desc ,Color colorDefualt ,int maxWidht){
    	String result = "";
    	
    	if(glyphLayout == null){
    		glyphLayout = new StyledGlyphLayout();
    	}else{
    		glyphLayout.reset();
    	}
    	
    	
    	int width = 0;
    	
    	glyphLayout.setStyledText("font_18", desc);
    	
    	if(glyphLayout.runs.size <= 0){
    		return "";
    	}
  
    	int diffNum = 0;
    	if(!runColor(0).equals(colorDefualt) ||  glyphLayout.runs.size > 1){
    		glyphLayout.setStyledText("font_18", "#fff56e");
    		width += glyphLayout.getScaledWidth();
    		glyphLayout.setStyledText("font_18", "[");
    		width += glyphLayout.getScaledWidth();
    		glyphLayout.setStyledText("font_18", "]");
    		width += glyphLayout.getScaledWidth();
    		
    		// The tag measurements above replaced the layout's text, so desc is laid out again
    		// before runColor walks its runs.
    		glyphLayout.setStyledText("font_18", desc);
    		for(int i = 0 ; i < glyphLayout.runs.size; i ++){
    			if( runColor(i).a != colorDefualt.a || runColor(i).r != colorDefualt.r ||
    					runColor(i).g != colorDefualt.g || runColor(i).b != colorDefualt.b	){
    					diffNum++;
    			}
    		}
    		
    	}
    	
    	// diffNum stays 0 when the colored branch is skipped, so the allowance is then 0.
    	width = width * diffNum;
    	System.out.println(String.valueOf(glyphLayout.width));
    	
    	// The width test needs the layout of the whole string, whichever branch ran before.
    	glyphLayout.setStyledText("font_18", desc);
    	if(glyphLayout.width > maxWidht){
    		maxWidht += width;
    		width = 0;
    		glyphLayout.reset();
    		for(int c = 0 ; c < desc.length(); c++){
    			glyphLayout.setStyledText("font_18", String.valueOf(desc.charAt(c)));
    			width += glyphLayout.getScaledWidth();
    			result += desc.charAt(c);
    			if(width >= maxWidht){
    				result += "...";
    				break;
    			}
    		}
    	}else{
    		result = desc;
    	}
    	
    	return result;
    }
    
    /**
     * Returns query unchanged when every character is in specialChars, whitespace, a lowercase
     * letter, a digit, an uppercase letter or Korean jamo or syllables; otherwise returns null at
     * the first other character. An empty query is returned as-is.
     */
    public static String rejectInvalid(String query){

        boolean valid = false;
        String ch = "";

        for (int i = 0; i < query.length(); i++) {
          valid = false;
        	  
          for(int spe = 0 ; spe < specialChars.length; spe++){
          
        	  // ch is set inside the inner loop, so it always holds the current character by the
        	  // time the pattern checks below read it.
        	  ch = String.valueOf(query.charAt(i));
        	  if(ch.equals(specialChars[spe])){
        		   valid = true;
        		   break;
        	  }
          }
        	  
          if( !valid ){  
        	  // ---------- 유효성체크
	            if (ch.matches("(\\s)|([0-9a-z])")) {
	                // 공백문자, 소문자, 숫자
	                valid = true;
	            } else if (ch.matches("([ㄱ-ㅎ가-힣ㅏ-ㅣA-Z])")) {
	                // 한글, 대문자
	            	valid = true;
	            }
          }
          
          if(!valid){
        	  query = null;
        	  break;
          }
        }

        return query;
    }

    /**
     * ASCII punctuation in 33–47, 58–64, 91–96 and 123–126 passes, as do Hangul syllables, the
     * range 12623–12643 and ASCII letters and digits. Any other character, space included, makes
     * the method return null.
     */
    public static String validateAlnum(String query){

        for (int i = 0; i < query.length(); i++) {
        	  
        	  char _char = query.charAt(i);
        	  // 특수문자(33~47, 58~64, 91~96, 123~126)는 그대로 통과
        	  if( !(33 <= _char && _char <= 47) && !(58 <= _char && _char <= 64)
        			  && !(91 <= _char && _char <= 96) && !(123 <= _char && _char <= 126) ){
        		  if(( _char >= 44032 && _char <= 55203)
        			   || (_char >= 12623 && _char <= 12643)){
        			  // 한글
        			  System.out.println("한글");
        		  }else if( !((48 <= _char && _char <= 57) || (65 <= _char && _char <= 90) || (97 <= _char && _char <= 122)) ){
        			  query = null;
        			  break;
        		  }
        	  }
        }

        return query;
    }
    
    /**
     * Wraps only when TextStore.languageCode is "zh-tw" or "ja"; for other languages the text
     * comes back unchanged.
     */
    public static String wrapLines(String query, String fontName,int maxLen) {
    	String result = query;
    	if(TextStore.languageCode.equals("zh-tw")
    			|| TextStore.languageCode.equals("ja")){
    		// Existing newlines become "§" markers, so any "§" already in the text is also treated
    		// as a line break below.
    		query = query.replaceAll("(\n)", "§");
    		System.out.println(System.getProperty("line.separator"));
    	int currentMsgLen = 0;
    	int i;
    	boolean autoLine = false;
    	 // query.length() is re-read each pass, so characters inserted during the loop are
    	 // visited.
    	 for( i = 0 ; i < query.length() ; i++){
         	glyphLayout.setStyledText(fontName, String.valueOf(query.charAt(i)));
         	
         	// Characters from "[" through "]" add no width: the flag turns on before "[" is
         	// measured and off only after "]" has been skipped.
         	if(String.valueOf(query.charAt(i)).equals("[")){
         		autoLine = true;
         }
         	
         	if(!autoLine){
         		currentMsgLen += glyphLayout.getScaledWidth();
         }
         	
         	if(String.valueOf(query.charAt(i)).equals("]")){
         		autoLine = false;
         }
         	
         	if(String.valueOf(query.charAt(i)).equals("§")){
         		// Inserting "\n" before the marker and then replacing the first remaining "§" with
         		// a space leaves "\n " at i; the running width restarts at 0.
         		query = query.substring(0, i) + "\n" + query.substring(i, query.length());
         		query = query.replaceFirst("§", " ");
         		currentMsgLen = 0;
         }
        		// The "\n" goes before the character that reached maxLen, so that character is
        		// measured again on the next pass as the start of the new line.
        		if(currentMsgLen >= maxLen){
        			query = query.substring(0, i) +"\n" + query.substring(i, query.length());
        			currentMsgLen = 0;
        			
        		}
         }
    	 result = query;
}
    	
		return result;
		
	}
}

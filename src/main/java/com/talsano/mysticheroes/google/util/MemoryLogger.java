/*
 * Prints the JVM's total, free and used heap figures to standard output between separator lines,
 * and asks the JVM to collect garbage.
 */
package com.talsano.mysticheroes.google.util;

public class MemoryLogger {
	
	// 현재 메모리 사용량 출력
	public static void logMemoryUsage(){
		// Both readings are bytes divided by 1024, taken before any GC request, so the used figure
		// is total minus free at that moment.
		int totalMemoryMb = (int) (Runtime.getRuntime().totalMemory() / 1024);
		int freeMemoryMb = (int) (Runtime.getRuntime().freeMemory() / 1024);
		Runtime.getRuntime().gc(); // Java에 GC 수행을 요청
		
		System.out.println("=========================");
		System.out.println("@ totalMemory : " + totalMemoryMb);
		System.out.println("@ freeMemory : " + freeMemoryMb);
		System.out.println("------------------------------");
		System.out.println("@ usedMemory : " + (totalMemoryMb - freeMemoryMb));
		System.out.println("=========================");
		
		Runtime.getRuntime().gc(); // Java에 GC 수행을 요청
	}
}

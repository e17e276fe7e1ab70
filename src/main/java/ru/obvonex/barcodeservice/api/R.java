package ru.obvonex.barcodeservice.api;

public final class R {
	
	private R(){
		
	}
	
}

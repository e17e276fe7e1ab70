package ru.obvonex.barcodeservicereceiver;

public final class R {
    private R() {}
}

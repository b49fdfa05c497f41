// Emulator stand-in.
package com.eu.habbo.habbohotel.users;

public class Habbo {
}

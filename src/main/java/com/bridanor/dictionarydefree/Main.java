/*
 * Declares the entry class as a plain subclass of MainApp, adding nothing.
 */
package com.bridanor.dictionarydefree;

import com.bridanor.dictionarylibs.MainApp;

public class Main extends MainApp {
}

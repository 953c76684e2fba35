package com.meltenex.epinews.support;

/**
 * Para activar o desactivar el modo de desarrollo de GFK,
 * ajustar estas banderas.
 */
public class DevelopmentMode {
    /**
     * Returning true makes GfkManager.init use the test config URL.
     */
    public static boolean isGfkTestEnabled(){
        return false;
    }
}

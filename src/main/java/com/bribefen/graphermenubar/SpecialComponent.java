package com.bribefen.graphermenubar;

import java.awt.Color;

/**
 * An object that takes a new plot color its own way when a color of GrapherMenuBar changes.
 */
public interface SpecialComponent {

    void updateColor(Color color);

}

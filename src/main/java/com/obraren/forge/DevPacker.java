/*
 * Packs the images under texturepacker/<folder>/<project> into atlas pages written to
 * textures/<folder>/<project>, each page forced to a square maxSide by maxSide power-of-two size
 * with nearest filtering and incremental packing enabled.
 */
package com.obraren.forge;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.tools.imagepacker.TexturePacker;

public class DevPacker {

    public static void keepUpdated(String folder, String project, int maxSide, boolean border) {
        TexturePacker.Settings settings = new TexturePacker.Settings();
        settings.minWidth = maxSide;
        settings.minHeight = maxSide;
        settings.maxWidth = maxSide;
        settings.maxHeight = maxSide;
        // With border true, regions get 2 pixels between them and padding along the page edges.
        settings.padding = (border ? 2 : 0);
        settings.edgePadding = border;
        settings.pot = true;
        settings.incremental = true;
        settings.defaultFilterMin = Texture.TextureFilter.Nearest;
        settings.defaultFilterMag = Texture.TextureFilter.Nearest;
        TexturePacker.process(settings, "texturepacker/" + folder + "/" + project, "textures/" + folder + "/" + project);
    }
}

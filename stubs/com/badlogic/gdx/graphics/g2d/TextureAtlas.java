// Stand-in for libGDX 0.9 (not served by any registry): named regions read from a .atlas pack file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

public class TextureAtlas {
    public static class AtlasRegion extends TextureRegion {
        public String name;

        public AtlasRegion(Texture texture, int x, int y, int width, int height) {
            super(texture, x, y, width, height);
        }
    }

    private final List<Texture> textures = new ArrayList<Texture>();
    private final List<AtlasRegion> regions = new ArrayList<AtlasRegion>();

    public TextureAtlas(FileHandle packFile) {
        Texture page = null;
        String name = null;
        int x = 0, y = 0, width = 0, height = 0;
        for (String raw : packFile.readString().split("\r?\n", -1)) {
            String line = raw.trim();
            if (line.isEmpty()) {
                addRegion(page, name, x, y, width, height);
                name = null;
                page = null;
            } else if (page == null) {
                // The first line of a page is its image, in the same folder as the pack file.
                page = new Texture(packFile.parent().child(line));
                textures.add(page);
            } else if (line.indexOf(':') < 0) {
                addRegion(page, name, x, y, width, height);
                name = line;
            } else if (name != null) {
                // Only xy and size are kept; rotate, orig, offset and index are skipped, so
                // rotated or trimmed regions differ from libGDX.
                String key = line.substring(0, line.indexOf(':')).trim();
                String[] values = line.substring(line.indexOf(':') + 1).split(",");
                if (key.equals("xy")) {
                    x = parse(values[0]);
                    y = parse(values[1]);
                } else if (key.equals("size")) {
                    width = parse(values[0]);
                    height = parse(values[1]);
                }
            }
        }
        addRegion(page, name, x, y, width, height);
    }

    private static int parse(String value) {
        return Integer.parseInt(value.trim());
    }

    private void addRegion(Texture page, String name, int x, int y, int width, int height) {
        if (name != null) {
            AtlasRegion region = new AtlasRegion(page, x, y, width, height);
            region.name = name;
            regions.add(region);
        }
    }

    /** The first region of that name, or null. */
    public AtlasRegion findRegion(String name) {
        for (AtlasRegion region : regions) {
            if (region.name.equals(name)) {
                return region;
            }
        }
        return null;
    }

    public void dispose() {
        for (Texture texture : textures) {
            texture.dispose();
        }
    }
}

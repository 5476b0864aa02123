// Stand-in for libGDX 0.9 (not served by any registry): packs each subfolder of PNGs into a .atlas and its pages.
package com.badlogic.gdx.tools.imagepacker;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.GdxRuntimeException;

import javax.imageio.ImageIO;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TexturePacker {
    public static class Settings {
        public int minWidth = 16, minHeight = 16, maxWidth = 1024, maxHeight = 1024, padding = 2;
        /**
         * incremental is never read by this stub, so every call repacks all folders; libGDX's
         * packer uses it to skip input that has not changed.
         */
        public boolean edgePadding = true, pot = true, incremental = false;
        public Texture.TextureFilter defaultFilterMin = Texture.TextureFilter.Nearest;
        public Texture.TextureFilter defaultFilterMag = Texture.TextureFilter.Nearest;
    }

    private static class Region {
        final String name;
        final BufferedImage image;
        int x, y;

        Region(String name, BufferedImage image) {
            this.name = name;
            this.image = image;
        }
    }

    /** Regions placed on one page, and the extent they use. */
    private static class Page {
        final List<Region> regions = new ArrayList<Region>();
        int usedWidth, usedHeight;
    }

    public static void process(Settings settings, String input, String output) {
        File[] folders = new File(input).listFiles(File::isDirectory);
        if (folders == null) {
            throw new GdxRuntimeException("Input folder not found: " + input);
        }
        Arrays.sort(folders);
        File outputFolder = new File(output);
        outputFolder.mkdirs();
        for (File folder : folders) {
            packFolder(settings, folder, outputFolder);
        }
    }

    private static void packFolder(Settings settings, File folder, File outputFolder) {
        File[] files = folder.listFiles((dir, name) -> name.toLowerCase().endsWith(".png"));
        Arrays.sort(files);
        List<Region> regions = new ArrayList<Region>();
        for (File file : files) {
            String name = file.getName().substring(0, file.getName().length() - 4);
            regions.add(new Region(name, readImage(file)));
        }
        List<Page> pages = pack(settings, regions);

        StringBuilder atlas = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            Page page = pages.get(i);
            String pageName = folder.getName() + (i == 0 ? "" : String.valueOf(i + 1)) + ".png";
            writePage(settings, page, new File(outputFolder, pageName));
            atlas.append('\n').append(pageName).append('\n');
            atlas.append("format: RGBA8888\n");
            atlas.append("filter: ").append(settings.defaultFilterMin).append(',').append(settings.defaultFilterMag).append('\n');
            atlas.append("repeat: none\n");
            for (Region region : regionsByName(page)) {
                int w = region.image.getWidth();
                int h = region.image.getHeight();
                atlas.append(region.name).append('\n');
                atlas.append("  rotate: false\n");
                atlas.append("  xy: ").append(region.x).append(", ").append(region.y).append('\n');
                atlas.append("  size: ").append(w).append(", ").append(h).append('\n');
                // size and orig are always equal and the offset is zero because transparent edges
                // are kept, whereas libGDX's packer can strip them and record the trimmed offset.
                atlas.append("  orig: ").append(w).append(", ").append(h).append('\n');
                atlas.append("  offset: 0, 0\n");
                // The index is always -1, whereas libGDX's packer turns a trailing underscore and
                // number in the file name into the index and drops it from the name.
                atlas.append("  index: -1\n");
            }
        }
        File atlasFile = new File(outputFolder, folder.getName() + ".atlas");
        try {
            Files.write(atlasFile.toPath(), atlas.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing atlas: " + atlasFile, e);
        }
    }

    private static BufferedImage readImage(File file) {
        try {
            BufferedImage image = ImageIO.read(file);
            if (image == null) {
                throw new GdxRuntimeException("Not a readable image: " + file);
            }
            return image;
        } catch (IOException e) {
            throw new GdxRuntimeException("Error reading image: " + file, e);
        }
    }

    /** Shelf packing, tallest first: each row fills left to right, rows go down the page (y from the top). */
    private static List<Page> pack(Settings settings, List<Region> regions) {
        // Placement differs from libGDX's packer, so the xy values and page count written here
        // need not match what it would produce from the same images.
        int edge = settings.edgePadding ? settings.padding : 0;
        List<Region> sorted = new ArrayList<Region>(regions);
        sorted.sort((a, b) -> b.image.getHeight() - a.image.getHeight());

        List<Page> pages = new ArrayList<Page>();
        Page page = null;
        int rowX = 0, rowY = 0, rowHeight = 0;
        for (Region region : sorted) {
            int w = region.image.getWidth();
            int h = region.image.getHeight();
            if (w + 2 * edge > settings.maxWidth || h + 2 * edge > settings.maxHeight) {
                throw new GdxRuntimeException("Image " + region.name + " (" + w + "x" + h + ") does not fit a "
                        + settings.maxWidth + "x" + settings.maxHeight + " page.");
            }
            if (page != null && rowX + w + edge > settings.maxWidth) {
                // Start a new row below the current one.
                rowY += rowHeight + settings.padding;
                rowX = edge;
                rowHeight = 0;
            }
            if (page == null || rowY + h + edge > settings.maxHeight) {
                page = new Page();
                pages.add(page);
                rowX = edge;
                rowY = edge;
                rowHeight = 0;
            }
            region.x = rowX;
            region.y = rowY;
            page.regions.add(region);
            page.usedWidth = Math.max(page.usedWidth, rowX + w + edge);
            page.usedHeight = Math.max(page.usedHeight, rowY + h + edge);
            rowX += w + settings.padding;
            rowHeight = Math.max(rowHeight, h);
        }
        return pages;
    }

    private static List<Region> regionsByName(Page page) {
        List<Region> regions = new ArrayList<Region>(page.regions);
        regions.sort((a, b) -> a.name.compareTo(b.name));
        return regions;
    }

    private static void writePage(Settings settings, Page page, File file) {
        int width = pageSize(page.usedWidth, settings.minWidth, settings.maxWidth, settings.pot);
        int height = pageSize(page.usedHeight, settings.minHeight, settings.maxHeight, settings.pot);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Region region : page.regions) {
            graphics.drawImage(region.image, region.x, region.y, null);
        }
        graphics.dispose();
        try {
            ImageIO.write(image, "png", file);
        } catch (IOException e) {
            throw new GdxRuntimeException("Error writing page: " + file, e);
        }
    }

    private static int pageSize(int used, int min, int max, boolean pot) {
        int size = Math.max(used, min);
        if (pot) {
            int power = 1;
            while (power < size) {
                power *= 2;
            }
            size = power;
        }
        return Math.min(Math.max(size, min), Math.max(max, min));
    }
}

/*
 * Packs three blank PNGs with DevPacker, loads the resulting atlas through the shared cache and
 * checks that each region keeps its size on a 256-px page. Each region must stay 2 px from the
 * page edges and 2 px from every other region. The test also checks that Dev.tempTexture cuts a
 * temp picture to the asked size. Setup refuses to run over existing output and records the
 * topmost folder each output will create, and teardown deletes only those folders.
 */
package com.obraren.forge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.obraren.ninjavolley.Assets;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The developer helpers, run where the tests run (the assets folder). Only what the test makes is
 * removed after: for each of its paths, the topmost folder that was not there before.
 */
public class DevPackerTest {
    private final List<File> made = new ArrayList<>();

    @Before
    public void findWhatIsMade() {
        for (String path : new String[] {"texturepacker/medium/devpackertest", "textures/medium/devpackertest", "temp/devpackertest.png"}) {
            File top = new File(path);
            assertFalse(top + " is in the way", top.exists());
            // Climbs while the parent is missing: if texturepacker exists but texturepacker/medium
            // does not, the folder recorded is texturepacker/medium.
            while (top.getParentFile() != null && !top.getParentFile().exists()) {
                top = top.getParentFile();
            }
            made.add(top);
        }
    }

    @After
    public void cleanUp() throws IOException {
        for (File folder : made) {
            if (folder.exists()) {
                try (var files = Files.walk(folder.toPath())) {
                    // Reverse path order lists children before parents, so each folder is empty
                    // when its delete runs.
                    files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
                }
            }
        }
    }

    private static void png(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        // A new ARGB image is fully transparent; only its size matters to the packer.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
    }

    @Test
    public void keepUpdatedPacksAFolderIntoAnAtlasFoundByNameAndTempTexturesLoad() throws IOException {
        int[][] sizes = {{40, 30}, {100, 20}, {64, 64}};
        for (int i = 0; i < sizes.length; i++) {
            png(new File("texturepacker/medium/devpackertest/sprites/image" + i + ".png"), sizes[i][0], sizes[i][1]);
        }
        DevPacker.keepUpdated("medium", "devpackertest", 256, true);

        // Files are opened by plain path from the folder the test runs in.
        Gdx.files = FileHandle::new;
        Engine.cache = new Assets();
        // Must match the quality passed to keepUpdated, since the atlas path includes it.
        AssetCache.setTextureMod("medium");
        AssetCache.requireAtlas("devpackertest/sprites", true);
        Engine.cache.finishLoading();
        TextureRegion[] regions = new TextureRegion[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            TextureRegion r = regions[i] = AssetCache.texture("devpackertest/sprites/image" + i);
            assertEquals(sizes[i][0] + "x" + sizes[i][1], r.getRegionWidth() + "x" + r.getRegionHeight());
            assertEquals(256, r.getTexture().getWidth());
            assertTrue(r.getRegionX() >= 2 && r.getRegionY() >= 2);
            // Staying within 254 on a 256-px page keeps 2 px clear on the far sides as well.
            assertTrue(r.getRegionX() + r.getRegionWidth() <= 254 && r.getRegionY() + r.getRegionHeight() <= 254);
            for (int j = 0; j < i; j++) {
                TextureRegion o = regions[j];
                // Two rectangles are 2 px apart when one lies at least 2 px past the other on
                // either axis.
                assertTrue("2 px apart", r.getRegionX() >= o.getRegionX() + o.getRegionWidth() + 2
                        || o.getRegionX() >= r.getRegionX() + r.getRegionWidth() + 2
                        || r.getRegionY() >= o.getRegionY() + o.getRegionHeight() + 2
                        || o.getRegionY() >= r.getRegionY() + r.getRegionHeight() + 2);
            }
        }

        png(new File("temp/devpackertest.png"), 50, 50);
        TextureRegion picture = Dev.tempTexture("devpackertest.png", 20, 10);
        assertEquals("20x10", picture.getRegionWidth() + "x" + picture.getRegionHeight());
    }
}

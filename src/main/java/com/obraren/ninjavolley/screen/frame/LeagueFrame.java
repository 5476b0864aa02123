/*
 * Shows the four generated league opponents one at a time as tabbed sheets, with arrow buttons to
 * step between them and a button to challenge the shown one. The constructor builds every per-tab
 * widget and the statistics lines, and makes sure League has generated its opponents. It then
 * calls populateTabs to fill each sheet from League.possibleOpponent and attaches one randomly
 * chosen sheet. selectPrev, selectNext and selectTab swap the attached sheet and re-add the three
 * buttons after it. acceptChallenge either asks once for confirmation or runs startChallenge
 * directly, and startChallenge configures Status for a league match against the tab in selected.
 */
package com.obraren.ninjavolley.screen.frame;

import aurelienribon.tweenengine.Tween;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.obraren.forge.Button;
import com.obraren.forge.Calc;
import com.obraren.forge.Code;
import com.obraren.forge.Engine;
import com.obraren.forge.Fixed;
import com.obraren.forge.Frame;
import com.obraren.forge.Rand;
import com.obraren.forge.SoundFx;
import com.obraren.forge.Text;
import com.obraren.ninjavolley.Assets;
import com.obraren.ninjavolley.Library;
import com.obraren.ninjavolley.Status;
import com.obraren.ninjavolley.entity.Head;
import com.obraren.ninjavolley.entity.Team;
import com.obraren.ninjavolley.ruleset.Cpu;
import com.obraren.ninjavolley.ruleset.League;

public class LeagueFrame extends Frame {
    //Skills
    static final int SKILLS_OFFSET_X = 7;
    static final int SKILLS_OFFSET_Y = 25;
    /**
     * Vertical distance between skill rows. With an offset of 25, the last skill's row sits at y
     * 25 and each earlier skill is 25 higher, so the first skill is at the top.
     */
    static final int SKILLS_SPACING = 25;
    /**
     * Horizontal gap between a skill's value text at x 7 and its name text at x 27.
     */
    static final int SKILLS_BLANKSPACE = 20;
    
    //LeagueFrame.Background
    static final float BACKGROUND_PROPORTION = 1.78f;
    static final float BACKGROUND_ALPHA = 0.66f;
    
    //Button Bar
    static final int BUTTON_HEIGHT = 66;
    /**
     * Sizes every per-tab array and loop in this class. League.possibleOpponent is read with the
     * same index range, so it must hold at least this many teams.
     */
    static final int NUM_TABS = 4;
    static final int BUTTON_TEXT_OFFSET = 9;
    /**
     * Duration argument given to Tween.to when a pressed arrow button's text colour fades back to
     * grey.
     */
    private static final int TWEEN_BUTTON_COLOR = 300;
    
    //Statistics
    static final int LEVEL_OFFSET_X = 15;
    static final int LEVEL_OFFSET_Y = 50; //Relative to sheet Y
    
    //Ninja
    static final int NINJA_OFFSET_X = 55;
    static final int NINJA_OFFSET_Y = -5;
    static final int NINJA_SIZE = 298;
    static final int NINJA_ZOOM = 70;
    
    //Head
    static final int HEAD_OFFSET_X = 0;
    static final int HEAD_OFFSET_Y_FEMALEONLY = 0;
    
    //Flag
    static final int FLAG_WIDTH = 133;
    static final int FLAG_HEIGHT = 79;
    
    //Ball
    static final int BALL_OFFSET_X = 40;
    static final int BALL_OFFSET_Y = -60;
    static final int BALL_SIZE = 149;
    
    //Composition
    static final int BACKGROUND_HEIGHT = 298;
    /**
     * A sheet starts at y 182 and is 298 high, so 182+298 reaches the frame's height of 480. The
     * button bar of height 66 sits directly below it, at y 116.
     */
    static final int BACKGROUND_START = 182;
    static final int FEMALE_OFFSET_X = 140;
    static final int FEMALE_OFFSET_Y = -20;
    /**
     * Amount added to the female streamer's width and taken from its height in populateTabs. Half
     * of it, 30, shifts the position so the streamer stays centred.
     */
    static final int FEMALE_STREAMER_STRETCH = 60;

    
    
    //Instances
    Frame[] sheet = new Frame[NUM_TABS];
    Fixed[] flag = new Fixed[NUM_TABS];
    Fixed[] ball = new Fixed[NUM_TABS];
    Fixed[] background = new Fixed[NUM_TABS];
    Text[] level = new Text[NUM_TABS];
    /**
     * Indexed as [tab][skill]. Each row is filled from the opponent's skill array of the same
     * index.
     */
    Text[][] skillValue = new Text[NUM_TABS][Team.NUM_SKILLS];
    Text[][] skillName = new Text[NUM_TABS][Team.NUM_SKILLS];
    Fixed[] maleBody = new Fixed[NUM_TABS];
    Fixed[] femaleBody = new Fixed[NUM_TABS];
    /**
     * Stays null until populateTabs creates the heads from each opponent's male and female head
     * data.
     */
    Head[] maleHead = new Head[NUM_TABS];
    Head[] femaleHead = new Head[NUM_TABS];
    
    //Main Stats
    Text statLineOne;
    Text statLineTwo;
    
    //Champ Selection
    public int selected;
    public Button prevButton, chButton, nextButton;
    
    //Codes
    private Code cancelChallenge = new Code() {
        @Override
        public void execute() {
            chButton.enable(Color.LIGHT_GRAY);
        }
    };
    /**
     * Reads selected at the moment it runs. It builds a Cpu (constructed with false) that plays
     * the selected opponent's team and uses that team's background, then hands the same team to
     * Status.setupMatch in league mode.
     */
    private Code startChallenge = new Code() {
        @Override
        public void execute() {
            Status.cpu = new Cpu(false);
            Status.cpu.team = League.possibleOpponent[selected];
            Status.activeBackground = League.possibleOpponent[selected].background;
            Status.setupMatch(Status.GameMode.LEAGUE, League.possibleOpponent[selected]);
        }
    };

    public LeagueFrame() {
        super(0, 0, 532, 480);
       
        //Tab Creation
        for(int i=0; i<=NUM_TABS-1; i++) {
            sheet[i] = new Frame(0, BACKGROUND_START,
                    532, BACKGROUND_HEIGHT);
            background[i] = new Fixed(null,
                    0, 0,
                    532, BACKGROUND_HEIGHT);
            level[i] = new Text("",
                    "belligerent52", Color.ORANGE,
                    0, LEVEL_OFFSET_Y, 532-LEVEL_OFFSET_X,
                    BitmapFont.HAlignment.RIGHT);
            ball[i] = new Fixed(Assets.texture("menu/menu-ball"),
                    0, BALL_OFFSET_Y,
                    BALL_SIZE, BALL_SIZE);
            for(int j=0; j<Team.NUM_SKILLS; j++) {
                skillValue[i][j] = new Text("",
                        "brawler30", Color.LIGHT_GRAY,
                        SKILLS_OFFSET_X, SKILLS_OFFSET_Y + SKILLS_SPACING * (Team.NUM_SKILLS-1-j));
                skillName[i][j] = new Text("",
                        "brawler30", Color.LIGHT_GRAY,
                        SKILLS_OFFSET_X + SKILLS_BLANKSPACE, SKILLS_OFFSET_Y + SKILLS_SPACING * (Team.NUM_SKILLS-1-j));
            }
            flag[i] = new Fixed(null,
                    0, BACKGROUND_HEIGHT-FLAG_HEIGHT,
                    FLAG_WIDTH, FLAG_HEIGHT);
            // The female body starts at x 131 and y -25, from the female offsets minus 9 and 5.
            // The head and ball positions are later derived from this x.
            femaleBody[i] = new Fixed(Assets.texture("menu/body-female"),
                    FEMALE_OFFSET_X-9, FEMALE_OFFSET_Y-5,
                    NINJA_SIZE, NINJA_SIZE);
            maleBody[i] = new Fixed(null,
                    289, NINJA_OFFSET_Y,
                    NINJA_SIZE, NINJA_SIZE);
            // The three buttons are recreated on every pass, so the fields keep the last pass's
            // instances. Widths 133 + 266 + 133 fill the 532 width, with the challenge button
            // between the arrows at x 133 and ">>" at x 399.
            prevButton = new Button(Assets.texture("menu/button"),
                    0, BACKGROUND_START-BUTTON_HEIGHT,
                    FLAG_WIDTH, BUTTON_HEIGHT,
                    "<<",
                    "belligerent52", Color.LIGHT_GRAY,
                    0, BUTTON_TEXT_OFFSET,
                    BitmapFont.HAlignment.CENTER);
            chButton = new Button(Assets.texture("menu/button"),
                    FLAG_WIDTH, BACKGROUND_START-BUTTON_HEIGHT,
                    FLAG_WIDTH*2, BUTTON_HEIGHT,
                    Library.get(Library.Loc.LEAGUE_SELECT),
                    "belligerent42", Color.LIGHT_GRAY,
                    0, BUTTON_TEXT_OFFSET+2,
                    BitmapFont.HAlignment.CENTER);
            nextButton = new Button(Assets.texture("menu/button"),
                    532-FLAG_WIDTH, BACKGROUND_START-BUTTON_HEIGHT,
                    FLAG_WIDTH, BUTTON_HEIGHT,
                    ">>",
                    "belligerent52", Color.LIGHT_GRAY,
                    0, BUTTON_TEXT_OFFSET,
                    BitmapFont.HAlignment.CENTER);
            
        }
        
       //Stats
        String gameCount;
        // Only a count of exactly 1 uses the singular text key. Any other count, zero included,
        // takes the plural key, e.g. "0 " plus the plural word.
        if (Status.gamesPlayed == 1)
            gameCount = "1 " + Library.get(Library.Loc.LEAGUE_STATISTICS_GAME);
        else
            gameCount = Status.gamesPlayed + " "
                    + Library.get(Library.Loc.LEAGUE_STATISTICS_GAMES);
        // Reads Status.human.team, so the human team must exist before this frame is constructed.
        addActor(statLineOne = new Text(Library.get(Library.Loc.LEAGUE_STATISTICS_FOCUS)
                + ": " + Status.human.team.getPlayerFocusPercent(),
                "brawler30", Color.WHITE,
                LEVEL_OFFSET_X, 103));
        addActor(statLineTwo = new Text(gameCount + "\n"
                + Library.get(Library.Loc.LEAGUE_PLAYMORE),
                "brawler30", Color.GRAY,
                LEVEL_OFFSET_X, BUTTON_HEIGHT));
        
        //Generate Opponents
        if(!League.opponentsGenerated)
            League.generateRandomOpponents();
        
        // Generation runs only when League has no opponents yet, so rebuilding the frame shows the
        // same ones. populateTabs depends on League.possibleOpponent already being filled.
        populateTabs();
        
        //Select Tab
        selected = Rand.interval(0, NUM_TABS-1);
        // Only the randomly chosen sheet is attached, and the buttons are added after it, the same
        // order selectTab restores.
        addActor(sheet[selected]);
        
        //Add Buttons Always
        addActor(prevButton);
        addActor(chButton);
        addActor(nextButton);
    }

    /**
     * For each tab, takes textures, colours and texts from the matching League.possibleOpponent
     * team and adds them to that tab's sheet in stacking order. The order is background and flag,
     * then the female head, body and eye cover, then the male head, body and cover, then the ball,
     * level text and skill texts.
     */
    private void populateTabs() {
        for(int i=0; i<=NUM_TABS-1; i++) {
            Team current = League.possibleOpponent[i];
            
            //Background
            background[i].setAlpha(BACKGROUND_ALPHA);
            // The region is 256x144 scaled by the quality multiplier; a multiplier of 2 gives
            // 512x288.
            background[i].setTexture(Assets.texture(
                    "shared/bg"+current.background, 0, 0,
                    Assets.BACKGROUND_WIDTH*Assets.qualityMultiplier(),
                    Assets.BACKGROUND_HEIGHT*Assets.qualityMultiplier()));
            //Flag
            flag[i].setTexture(current.flagTexture);
            flag[i].keepProportions(5);
            //Add
            sheet[i].addActor(background[i]);
            sheet[i].addActor(flag[i]);
  
            //Ninja Female: body is flipped
            femaleHead[i] = current.female.head.projectionCreate(
                    (int)femaleBody[i].x+HEAD_OFFSET_X, FEMALE_OFFSET_Y-5,
                    NINJA_SIZE, NINJA_ZOOM,
                    true, 3);
            femaleHead[i].actNormal();
            femaleBody[i].setFlipped(true);
            femaleBody[i].resize(368f);
            sheet[i].addActor(femaleHead[i]);  //They go first
            sheet[i].addActor(femaleBody[i]);
            sheet[i].addActor(femaleHead[i].spriteCover); //Eyes are last
            //Stretch streamer
            femaleHead[i].spriteStreamer.width += FEMALE_STREAMER_STRETCH;
            femaleHead[i].spriteStreamer.height -= FEMALE_STREAMER_STRETCH;
            femaleHead[i].spriteStreamer.x -= FEMALE_STREAMER_STRETCH/2;
            femaleHead[i].spriteStreamer.y += FEMALE_STREAMER_STRETCH/2;
            femaleBody[i].keepProportions(3);
            
            //Ninja Male
            maleBody[i].setTexture("menu/body-male-"+League.possibleOpponent[i].male.head.skinColor);
            // The male head is placed at the male body's constructor x of 289 and the ninja y
            // offset of -5.
            maleHead[i] = current.male.head.projectionCreate(
                    (int)maleBody[i].x+HEAD_OFFSET_X, NINJA_OFFSET_Y,
                    NINJA_SIZE, NINJA_ZOOM,
                    false, 3);
            maleHead[i].actIntense();
            maleBody[i].resize(368f);
            sheet[i].addActor(maleHead[i]);    //They go first
            maleHead[i].removeActor(maleHead[i].spriteStreamer); //No streamer for male
            sheet[i].addActor(maleBody[i]);
            sheet[i].addActor(maleHead[i].spriteCover); //Eyes are last
            maleBody[i].keepProportions(3);
           
            //Ball
            Color bgColor = Assets.nationalColor[current.flag];
            // Each channel of the team's national colour is averaged with 1, moving it halfway to
            // white. For example, a red of 0.2 becomes 0.6, and alpha is fixed at 1.
            ball[i].setColorMask(new Color((bgColor.r+1)/2, (bgColor.g+1)/2, (bgColor.b+1)/2, 1));
            // The ball's x is the female body's x plus 40. It is read after that body's resize and
            // keepProportions calls.
            ball[i].x = (int)(femaleBody[i].x + BALL_OFFSET_X);
            ball[i].keepProportions(5);
                    
            //Level
            level[i].setText(Library.get(Library.Loc.LEAGUE_LEVEL)+" "
                    + League.possibleOpponent[i].getLeagueLevel());
            // The level text is coloured by comparing the human team's average efficiency with the
            // opponent's.
            level[i].setColor(Team.colorForChallenge(
                    Status.human.team.averageEfficiency(),
                    League.possibleOpponent[i].averageEfficiency()));
            
            //Add Ball and text last
            sheet[i].addActor(ball[i]);
            sheet[i].addActor(level[i]);
            
            //Skills
            for(int j=0; j<=Team.NUM_SKILLS-1; j++) {
                // Each opponent's skill array must have at least NUM_SKILLS entries, because every
                // index is read here.
                skillValue[i][j].setText(League.possibleOpponent[i].skill[j].leagueDisplayValue());
                skillName[i][j].setText(League.possibleOpponent[i].skill[j].leagueDisplayName());
                sheet[i].addActor(skillValue[i][j]);
                sheet[i].addActor(skillName[i][j]);
            }
            
        }
    }
    
    //Change active tab
    public void selectPrev() {
        // Kills any running tween on the button, so repeated taps restart the fade instead of
        // stacking tweens. It then flashes the text orange, tweens it back to 0.75 grey, and
        // selects the tab that Calc.prevElement gives for the current index.
        Engine.tweener.killTarget(prevButton);
        prevButton.setTextColor(Color.ORANGE);
        Tween.to(prevButton, 21, TWEEN_BUTTON_COLOR).
                target(0.75f, 0.75f, 0.75f).
                start(Engine.tweener);
        selectTab(Calc.prevElement(selected, 0, NUM_TABS-1));
    }
    
    public void selectNext() {
        // Mirror of selectPrev for the ">>" button, using Calc.nextElement to pick the following
        // index.
        Engine.tweener.killTarget(nextButton);
        nextButton.setTextColor(Color.ORANGE);
        Tween.to(nextButton, 21, TWEEN_BUTTON_COLOR).
                target(0.75f, 0.75f, 0.75f).
                start(Engine.tweener);
        selectTab(Calc.nextElement(selected, 0, NUM_TABS-1));
    }
    
    /**
     * Returns without playing a sound when num is already shown. num indexes sheet directly, so it
     * must lie in 0..NUM_TABS-1. Every sheet is detached, not only the old one, before the new one
     * and the three buttons are attached again.
     */
    public void selectTab(int num) {
        if(num == selected)
            return;
        
        SoundFx.play("menu/ui_option"); 
        
        selected = num;
        for(int i=0; i<=NUM_TABS-1; i++) {
            removeActor(sheet[i]);
        }
        //Add Tabs
        addActor(sheet[selected]);
        //Add Buttons Always last
        addActor(prevButton);
        addActor(chButton);
        addActor(nextButton);
    }
    
    //Start Challenge
    public void acceptChallenge() {
        // The challenge button is disabled before anything else. Of the paths here, only
        // cancelChallenge enables it again.
        SoundFx.play("menu/ui_switch", Assets.Volumes.MENU_SWITCH);
        chButton.disable(Color.DARK_GRAY);
        if(!Status.warnedLeague) {
            //Show League Warning
            Engine.resolver.showChoice(
                    Library.get(Library.Loc.LEAGUE_WARNING_TITLE),
                    Library.get(Library.Loc.LEAGUE_WARNING_TEXT),
                    Library.get(Library.Loc.LEAGUE_WARNING_CONTINUE),
                    Library.get(Library.Loc.LEAGUE_WARNING_CANCEL),
                    startChallenge, cancelChallenge);
            // The flag is set and saved as soon as the dialog is shown, so the warning appears
            // only once whether the player continues or cancels.
            Status.warnedLeague = true;
            Engine.status.saveSettings();
        } else
            startChallenge.execute();
    }
}

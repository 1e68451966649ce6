/*
 * Runs the game as three screens chosen by screen: the title, where the arrow keys pick one of
 * four levels; a loading run that builds the race one piece per frame; and the race itself. Each
 * tick first takes the single pending key action and then draws the current screen. Steering is
 * kept apart in steer so that it lasts while a key is held. During the race FrameRenderer draws
 * the frame and uses the race methods below, and the package fields hold the state those calls
 * share. The static helpers for random numbers, collision and text use static buffers and one
 * shared text graphics.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game: the title screen with the level choice, the loading steps and
 * the race, which FrameRenderer runs a frame at a time.
 */
public class GameCanvas extends GameView
{

    /**
     * Stores the display size and makes bufferGraphics the static text source before the loader
     * and renderer are built, then goes straight to the title. Because textGraphics is static,
     * each newly built canvas replaces it for every caller.
     */
    public GameCanvas(DigitalRacingMIDlet midlet)
    {
        this.midlet = midlet;
        screenWidth = getWidth();
        screenHeight = getHeight();
        textGraphics = bufferGraphics;
        spriteLoader = new SpriteLoader(this);
        frameRenderer = new FrameRenderer(this);
        showTitle();
    }

    // -- screens --

    void showTitle()
    {
        // The menu art and the level icons load on every visit to the title, including the return
        // after a race.
        spriteLoader.initMenu();
        spriteLoader.loadIcons();
        // The order here must match TITLE_Y, because the sprite at index i slides to TITLE_Y[i].
        titles = new Sprite2[] {
            titleFrameA, titleFrameB, titleFrameC, titleLogo, titleWordA, titleWordB, titleSlotA, titleSlotB
        };
        screen = TITLE;
    }

    protected void tick(Graphics g)
    {
        // The action is taken and cleared before drawing, so each key press acts in exactly one
        // frame.
        int action = keyAction;
        keyAction = 0;
        if(screen == TITLE)
            drawTitle(g, action);
        else
        if(screen == LOADING)
            drawLoading(g);
        else
            drawRace(g, action);
    }

    void drawTitle(Graphics g, int action)
    {
        // UP and DOWN keep selectedLevel within 0 to 3, the four LEVEL_NAMES rows; a key at either
        // end is ignored.
        if(action == UP && selectedLevel > 0)
            selectedLevel--;
        else
        if(action == DOWN && selectedLevel < 3)
            selectedLevel++;
        else
        if(action == FIRE)
        {
            // The loading count restarts at 0. The title is still drawn this frame, and
            // drawLoading takes over on the next tick.
            sequenceState = 0;
            screen = LOADING;
        }
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        for(int i = 0; i < titles.length; i++)
        {
            // Each sprite moves down 10 px a frame and stops at its row: one at y 80 with target
            // 104 goes to 90, 100, 104 and then stays. A sprite already below its row jumps up to
            // it at once.
            titles[i].setY(Math.min(titles[i].getY() + 10, TITLE_Y[i]));
            titles[i].draw(g);
        }
        // -1 has every colour bit set, which is white.
        g.setColor(-1);
        g.setFont(normalFont());
        for(int i = 0; i < 4; i++)
        {
            // Rows are 27 px apart: index 2 puts its icon at y 164 and its name at 162. Anchor 20
            // is TOP|LEFT.
            g.drawImage(i == selectedLevel ? iconOn : iconOff, 112, 110 + i * 27, 20);
            drawText(g, LEVEL_NAMES[i], 130, 108 + i * 27, 20);
        }
    }

    void drawLoading(Graphics g)
    {
        // Counting before the switch makes the first loading frame step 1. Each case below
        // therefore runs once, one per frame.
        sequenceState++;
        spriteLoader.updateState();
        switch(sequenceState)
        {
        case 3:
            spriteLoader.initLayers();
            break;
        case 5:
            spriteLoader.initHud();
            break;
        case 7:
            spriteLoader.initButtons();
            break;
        case 9:
            spriteLoader.initTitle();
            break;
        case 11:
            spriteLoader.initBanners();
            break;
        case 12:
            spriteLoader.initCursor();
            break;
        // This step switches the screen to RACE, so drawLoading does not run again until the next
        // FIRE on the title.
        case LOADING_STEPS:
            startRace();
            break;
        }
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(-1);
        g.setFont(normalFont());
        // Anchor 17 is TOP|HCENTER, which centres the word on centerX.
        drawText(g, "LOADING", centerX, centerY - 30, 17);
        g.drawRect(centerX - 100, centerY, 200, 10);
        // The bar width is 200 * step / 13 in integer division: step 6 gives 92 px and step 13 the
        // full 200.
        g.fillRect(centerX - 100, centerY, (200 * sequenceState) / LOADING_STEPS, 10);
    }

    // makes what nothing else makes for the race and starts it
    void startRace()
    {
        bgTile = ResourceLoader.loadImage(1024);
        lifeBarL = ResourceLoader.loadImage(1025);
        lifeBarR = ResourceLoader.loadImage(1026);
        lifeIcon = ResourceLoader.loadImage(1028);
        shieldIcon = ResourceLoader.loadImage(1030);
        hudBase = ResourceLoader.loadImage(1031);
        hudFill = ResourceLoader.loadImage(1032);
        hudFlash = ResourceLoader.loadImage(1033);
        hudIconA = ResourceLoader.loadImage(1034);
        hudIconB = ResourceLoader.loadImage(1035);
        // The hit effects share powerTiles and the flying sprite uses barTiles; setTileMap puts
        // each in animation 0. The loading steps must already have set these tile maps and player,
        // because nothing here assigns them.
        hitFxA = new Sprite2();
        hitFxA.setTileMap(powerTiles);
        hitFxB = new Sprite2();
        hitFxB.setTileMap(powerTiles);
        flyingSprite = new Sprite2();
        flyingSprite.setTileMap(barTiles);
        // levelGoal is the number of progress icons drawTopLayer shows before the boss icon. It
        // and both boss bar values start from ballGoal and bossHealth.
        levelGoal = ballGoal;
        barWidth = bossHealth;
        barFill = bossHealth;
        // The second background tile starts one tile height above y 0, stacked on top of the
        // first.
        bgY2 = -bgTile.getHeight();
        // Animation 2 is the one in which updateObjects spawns rivals.
        player.setState(2);
        // The screen switches last, once everything the race reads is in place.
        screen = RACE;
    }

    void drawRace(Graphics g, int action)
    {
        // After the race ends, only FIRE is read, and it returns to the title without drawing this
        // frame. Otherwise the frame is still drawn, but steering, shooting and the clock stop.
        if(raceOver)
        {
            if(action == FIRE)
            {
                showTitle();
                return;
            }
        } else
        {
            if(action == UP)
                timerRunning = true;
            else
            if(action == FIRE)
                shoot();
            // The car moves 6 px per frame. It stays at least 30 px from the left edge, and its
            // right side stays at least 30 px from the right edge; a 30 px car on 320 px therefore
            // ranges over x 30 to 260.
            if(steer != 0)
                player.setX(Math.max(30, Math.min(player.getX() + steer * STEER_STEP, screenWidth - 30 - player.getWidth(0))));
            // the road runs at its base speed once the intro is over
            if(introTimer > 30 && roadSpeed < cruiseSpeed)
                roadSpeed = cruiseSpeed;
            // The checks run left to right, so timeLeft drops only on every 25th frameTick after
            // the intro, and only while it is positive; at 0 the clock is off. When it reaches 0,
            // health is set to 0.
            if(timeLeft > 0 && !introActive && frameTick % 25 == 0 && --timeLeft == 0)
                health = 0;
        }
        // Rocket mode forces hudState to 1 on every frame, before the renderer runs.
        if(rocketMode)
            hudState = 1;
        frameRenderer.drawFrame(g);
        // The raceOver guard makes showAd run once per race, on the first frame that finds the
        // player dead or in animation 11.
        if(!raceOver && (playerDead || player.getState() == 11))
        {
            raceOver = true;
            midlet.showAd();
        }
    }

    void shoot()
    {
        // In rocket mode the renderer fires instead. Otherwise a type-1 shot starts at the car's
        // top, 4 px left of its centre: a 30 px car at x 145 gives x 156.
        if(rocketMode)
            frameRenderer.fire();
        else
            shots.addElement(new Obstacle(player.getX() + player.getWidth(0) / 2 - 4, player.getY(), 1));
    }

    protected void keyPressed(int keyCode)
    {
        // LEFT and RIGHT set a steer that lasts until release. Any other action waits for the next
        // tick, and a second press before that tick overwrites the first.
        int action = getGameAction(keyCode);
        if(action == LEFT)
            steer = -1;
        else
        if(action == RIGHT)
            steer = 1;
        else
            keyAction = action;
    }

    protected void keyReleased(int keyCode)
    {
        int action = getGameAction(keyCode);
        // Releasing either arrow stops steering, even while the other is still held.
        if(action == LEFT || action == RIGHT)
            steer = 0;
    }

    // -- the race: what FrameRenderer calls --

    public void resetGame()
    {
        // Puts the per-race counters and flags back to their start. timeLeft, levelGoal, barWidth,
        // barFill and frameTick are not touched here, so they keep the values set before this
        // call.
        phase = 10;
        health = healthMax;
        lastHealth = healthMax;
        shieldValue = 0;
        lastShield = 0;
        levelProgress = 0;
        introTimer = 0;
        gauge = 0;
        ammo = 0;
        secondCounter = 0;
        roundTimer = 0;
        spawnTimer = 0;
        shotCount = 0;
        roundsPlayed = 0;
        rocketCount = 0;
        countdown = 0;
        bonusActive = 0;
        hudSlide = 0;
        hudClipY = 0;
        stunTimer = 0;
        blastTimer = 0;
        timerElapsed = 0;
        bgY1 = 0;
        // The race begins in its intro, which drawRace and drawTopLayer check.
        introActive = true;
        rocketFlying = false;
        rocketMode = false;
        stunned = false;
        timerRunning = false;
        playerDead = false;
        raceOver = false;
        showBurst = false;
        showHitSpark = false;
        showGlint = false;
        showBanner = false;
        hitMarkerShown = false;
        hitEffectActive = false;
        dropVisible = false;
        dropping = false;
        blastActive = false;
        throwing = false;
        steer = 0;
        roadSpeed = 0;
        scrollSpeed = 0;
        // The hand waits at 500,500, beyond the 320x240 screen, hidden.
        handX = 500;
        handY = 500;
        handHidden = true;
    }

    // the rivals on the road
    public void updateObjects(Graphics g)
    {
        // A rival is added on every 60th frameTick while the player is in animation 2. Half enter
        // at y -60 with x from 30 to screenWidth - 61 (30 to 259 on 320 px). The rest are type 2,
        // placed at x 30 or screenWidth - 70 and somewhere in the top half.
        if(player.getState() == 2 && frameTick % RIVAL_EVERY == 0)
        {
            if(randomInt(2) == 0)
                activeObjects.addElement(new Rival(30 + randomInt(screenWidth - 90), -60, 0));
            else
                activeObjects.addElement(new Rival(randomInt(2) == 0 ? 30 : screenWidth - 70, randomInt(screenHeight / 2), 2));
        }
        // The list is walked backwards so that removeElementAt(i) cannot skip the element after
        // the one removed.
        for(int i = activeObjects.size() - 1; i >= 0; i--)
        {
            Rival rival = (Rival)activeObjects.elementAt(i);
            rival.update();
            rival.draw(g);
            // hit is set on first contact even while stunned. A rival therefore costs damage at
            // most once, and a stunned contact never counts later.
            if(!rival.hit && collides(rival.sprite, -1, player, -1))
            {
                rival.hit = true;
                // continue skips the removal check, so this rival can only be dropped on a later
                // frame.
                if(stunned)
                    continue;
                // The shield takes the whole hit and nothing carries over: shield 15 against 20
                // damage ends at 0 with health unchanged.
                if(shieldValue > 0)
                    shieldValue = Math.max(0, shieldValue - hitDamage);
                else
                    health -= hitDamage;
            }
            // A rival is removed once it is past the bottom, fully off the left edge, or past the
            // right edge.
            if(rival.drawY > screenHeight || rival.drawX < -rival.sprite.getWidth(0) || rival.drawX > screenWidth)
                activeObjects.removeElementAt(i);
        }
    }

    // the player
    public void drawMidLayer(Graphics g)
    {
        // The car is drawn before its animation advances by one frame time, so each frame shows
        // the animation as it stood before this tick.
        player.draw(g);
        player.advance(timeStep);
        // In animation 20, playerAnim sits directly above the car, with its bottom on the car's
        // top.
        if(playerAnim.getState() == 20)
        {
            playerAnim.setX(player.getX());
            playerAnim.setY(player.getY() - playerAnim.getHeight(0));
            playerAnim.draw(g);
            playerAnim.advance(timeStep);
        }
    }

    // above the HUD: level badge, progress to the boss, time left, the end
    public void drawTopLayer(Graphics g)
    {
        if(levelBadgeA != null)
            g.drawImage(levelBadgeA, centerX, 2, 17);
        if(stunned)
            g.drawImage(levelBadgeD, centerX, 26, 17);
        if(timerRunning)
            g.drawImage(levelBadgeE, centerX, 40, 17);
        g.drawImage(stageIconA, 34, 4, 20);
        // Icons are 12 px apart from x 46 and filled for the steps in levelProgress; the boss icon
        // follows and changes in phase 20. With levelGoal 3 and progress 1: filled at 46, empty at
        // 58 and 70, boss at 82.
        for(int i = 0; i < levelGoal; i++)
            g.drawImage(i < levelProgress ? stageIconB : stageIconD, 46 + i * 12, 4, 20);
        g.drawImage(phase == 20 ? stageIconE : stageIconC, 46 + levelGoal * 12, 4, 20);
        if(timeLeft > 0)
        {
            // Anchor 24 is TOP|RIGHT. The badge changes at 10 seconds or less.
            g.drawImage(timeLeft > 10 ? levelBadgeB : levelBadgeC, screenWidth - 34, 2, 24);
            g.setColor(-1);
            drawText(g, String.valueOf(timeLeft), screenWidth - 56, 4, 17);
        }
        if(introActive)
        {
            introSprite.setX(centerX - introSprite.getWidth(0) / 2);
            introSprite.setY(40);
            introSprite.draw(g);
        }
        // A loss is drawn in place of a win. loseSprite is drawn where it stands, without
        // centring.
        if(playerDead)
        {
            loseSprite.draw(g);
        } else
        if(player.getState() == 11)
        {
            winSprite.setX(centerX - winSprite.getWidth(0) / 2);
            winSprite.setY(40);
            winSprite.draw(g);
        }
    }

    public boolean rectOverlaps(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2)
    {
        // Strict comparisons make touching rects miss: x 0 with width 10 against x 10 tests 10 <
        // 10, which is false.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // -- shared helpers --

    public static int randomInt(int n)
    {
        // Returns 0 to n - 1 from one Random shared by all callers. n must be positive, or nextInt
        // throws.
        return random.nextInt(n);
    }

    // the current frames' collision rects of a and b (layer -1 = any) meet
    public static boolean collides(Sprite2 a, int layerA, Sprite2 b, int layerB)
    {
        // Both rect lists live in static buffers, and the second frameRects call overwrites
        // rectCount, so a's count is copied first. The first pair that meets ends the search with
        // true.
        rectsA = frameRects(a, layerA, rectsA);
        int countA = rectCount;
        rectsB = frameRects(b, layerB, rectsB);
        for(int i = 0; i < countA; i++)
        {
            for(int j = 0; j < rectCount; j++)
                if(rectsA[i].intersects(rectsB[j]))
                    return true;
        }
        return false;
    }

    private static Rect[] frameRects(Sprite2 s, int layer, Rect rects[])
    {
        int data = s.frameEntry();
        // The bits from 22 up pick the char's page. isActive sizes the rect array, and collide
        // fills it for the given layer and returns the count.
        TileRef page = s.tileMap.getPage(data >>> 22);
        // ensureArray may hand back a different array, so the result is returned and collides
        // stores it back.
        rects = Rect.ensureArray(rects, page.isActive());
        rectCount = page.collide(0, rects, layer);
        for(int i = 0; i < rectCount; i++)
        {
            // The shifts sign-extend the two 10-bit offsets, as Sprite2.draw does: an x offset of
            // -3 comes back as -3, not 1021. The rects then move from char space to screen space
            // by the sprite position plus that offset.
            rects[i].x += s.getX() + ((data << 10) >> 22);
            rects[i].y += s.getY() + ((data << 20) >> 22);
        }
        return rects;
    }

    public static void drawText(Graphics g, String text, int x, int y, int anchor)
    {
        // The font comes from the shared text graphics and replaces whatever font g had.
        g.setFont(textGraphics.getFont());
        g.drawString(text, x, y, anchor);
    }

    public static Graphics textRenderer()
    {
        return textGraphics;
    }

    public static Font normalFont()
    {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    }

    public static Font bannerFont()
    {
        return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    }

    static final int TITLE = 0;
    static final int LOADING = 1;
    static final int RACE = 2;
    /**
     * This is also the loading bar's divisor and the step that starts the race.
     */
    static final int LOADING_STEPS = 13;
    static final int STEER_STEP = 6;
    static final int RIVAL_EVERY = 60;
    /**
     * Resting y of each title sprite, in the order of the titles array.
     */
    static final int TITLE_Y[] = {
        104, 96, 224, 6, 50, 66, 84, 232
    };
    static final String LEVEL_NAMES[] = {
        "LEVEL 1", "LEVEL 2", "LEVEL 3", "LEVEL 4"
    };

    final DigitalRacingMIDlet midlet;
    final SpriteLoader spriteLoader;
    final FrameRenderer frameRenderer;
    int screen;
    /**
     * One game action waiting for tick, or 0 when none is waiting.
     */
    int keyAction;
    /**
     * -1 while LEFT is held, 1 while RIGHT is held, otherwise 0.
     */
    int steer;
    boolean raceOver;
    Sprite2 titles[];

    private static final Random random = new Random();
    /**
     * Grown as needed and reused by every collides call.
     */
    private static Rect rectsA[];
    private static Rect rectsB[];
    /**
     * Number of rects the most recent frameRects call filled.
     */
    private static int rectCount;
    private static Graphics textGraphics;

    // screen, road and hand
    public static int screenWidth;
    public static int screenHeight;
    public static int difficulty;
    public static int roadSpeed;
    /**
     * The speed drawRace raises roadSpeed to once the intro has run 30 frames.
     */
    public static int cruiseSpeed = 4;
    public static int scrollSpeed;
    public static int lifeFlash;
    public static int shieldFlash;
    public static int countdownFlash;
    public static int handX;
    public static int handY;
    public static boolean handHidden;
    public static int handStartX;
    public static int handDrift;
    public static boolean sliderAHit;
    public static boolean sliderBHit;
    public static Vector shots;
    public static TileMap obstacleMap;
    public static Sprite obstacleSprites[];
    public static TileMap rivalMap;
    public static Sprite rivalSprites[];
    public static Sprite2 hitFxA;
    public static Sprite2 hitFxB;
    public static Sprite2 glintSprite;
    public static Sprite2 flyingSprite;
    public static Sprite2 indicatorSprite;
    public static Sprite2 impactSprite;
    public static Sprite2 idleSprite;

    // sprites
    Sprite2 player;
    Sprite2 playerAnim;
    Sprite2 enemy;
    Sprite2 shadowA;
    Sprite2 shadowB;
    Sprite2 ball;
    Sprite2 ballAlt;
    Sprite2 ballFxA;
    Sprite2 ballFxB;
    Sprite2 altFxA;
    Sprite2 altFxB;
    Sprite2 armA;
    Sprite2 armB;
    Sprite2 sliderA;
    Sprite2 sliderB;
    Sprite2 sliderFxA;
    Sprite2 sliderFxB;
    Sprite2 capA;
    Sprite2 capB;
    Sprite2 burst;
    Sprite2 hitSpark;
    Sprite2 hitMarker;
    Sprite2 plumeSprite;
    Sprite2 cursor;
    Sprite2 bubbleSprite;
    Sprite2 dropItem;
    Sprite2 rocketSprite;
    Sprite2 menuSprite;
    Sprite2 playerSprite;
    Sprite2 enemySprite;
    Sprite2 introSprite;
    Sprite2 winSprite;
    Sprite2 loseSprite;
    Sprite2 titleLogo;
    Sprite2 titleWordA;
    Sprite2 titleWordB;
    Sprite2 titleSlotA;
    Sprite2 titleSlotB;
    Sprite2 titleFrameA;
    Sprite2 titleFrameB;
    Sprite2 titleFrameC;
    Sprite2 bannerSprite;
    Sprite2 gearSprite;
    Sprite2 menuCursor;
    Sprite2 statusSprite;
    Sprite2 bonusSprite6;
    Sprite barSprites[];
    TileMap barTiles;
    Sprite powerSprites[];
    TileMap powerTiles;
    Sprite timerSprites[];
    TileMap timerTiles;

    // images
    Image iconOn;
    Image iconOff;
    Image backgroundImage;
    Image bgTile;
    Image lifeBarL;
    Image lifeBarR;
    Image lifeIcon;
    Image shieldIcon;
    Image hudBase;
    Image hudFill;
    Image hudFlash;
    Image hudIconA;
    Image hudIconB;
    Image levelBadgeA;
    Image levelBadgeB;
    Image levelBadgeC;
    Image levelBadgeD;
    Image levelBadgeE;
    Image stageIconA;
    Image stageIconB;
    Image stageIconC;
    Image stageIconD;
    Image stageIconE;

    Vector effects;
    Vector activeObjects;

    // levels: title choice, loading step and the chosen level's values
    int selectedLevel;
    int sequenceState;
    int modeA = 0;
    int modeB = 1;
    int modeC = 2;
    int ballGoal;
    int ballGoalA = 3;
    int ballGoalB = 4;
    int ballGoalC = 5;
    int bossHealth;
    int bossHealthA = 60;
    int bossHealthB = 80;
    int bossHealthC = 100;
    int bossHealthD = 150;
    /**
     * Seconds left on the clock; at 0 drawRace does not count down.
     */
    int timeLeft;
    int timeLeftB = 150;
    int timeLeftC = 120;
    int timeLeftD = 90;

    // the race's fixed values, for the 320x240 screen
    int centerX = 160;
    int centerY = 120;
    int aimX;
    int aimXBase;
    int playerStartX = 145;
    int playerStartY = 170;
    int minEnemyX = 30;
    int maxEnemyX = 220;
    int startY = -100;
    int stopY = 20;
    int resetY = 240;
    int stepSpeed = 4;
    int boostSpeed = 12;
    int timerLimit = 3;
    /**
     * Milliseconds that each sprite animation advances per frame.
     */
    int timeStep = FRAME_MS;
    int healthMax = 100;
    int shieldMax = 100;
    /**
     * Damage a rival contact takes from the shield or from health.
     */
    int hitDamage = 20;
    int altDamage = 20;
    int obstacleDamage = 10;
    int ballDamage = 20;
    int damageMultiplier = 1;
    int powerBase = 30;
    int powerWide = 40;
    int gaugeMax = 350;
    int rocketLimit = 20;
    int rocketKindA = 1;
    int rocketKindB = 2;
    int hudOffsetY;

    // the race's state
    int phase;
    int health;
    int lastHealth;
    int shieldValue;
    int lastShield;
    int levelGoal;
    int levelProgress;
    int barWidth;
    int barFill;
    int frameTick;
    int introTimer;
    int lastSecond;
    int secondCounter;
    int gauge;
    int ammo;
    int roundTimer;
    int spawnTimer;
    int shotCount;
    int roundsPlayed;
    int bonusActive;
    int hudState;
    int hudSlide;
    int hudClipY;
    int laneOffsetA;
    int bounceSpeed;
    int bgY1;
    int bgY2;
    int timerElapsed;
    int countdown;
    int rocketKind;
    int rocketCount;
    int rocketHits;
    int rocketTimer;
    int stunTimer;
    int flashTimer;
    int blastTimer;
    int hitKind;
    int aimPower;
    int maxPower;
    int powerState;
    int altSide;
    int moveMode;
    int moveState;
    int prevMode;
    int stepCount;
    int animWait;
    int pauseTimer;
    int spawnDelay;
    int targetX;
    int targetY;
    int launchTime;
    int launchDist;
    int totalHits;
    int leftHits;
    int rightHits;
    int dropHits;
    boolean introActive;
    boolean timerRunning;
    boolean rocketMode;
    boolean rocketFlying;
    boolean stunned;
    boolean flashing;
    boolean playerDead;
    boolean reachedEnd;
    boolean throwing;
    boolean armBActive;
    boolean bonusDone;
    boolean showBanner;
    boolean showBurst;
    boolean showHitSpark;
    boolean showGlint;
    boolean hitMarkerShown;
    boolean hitEffectActive;
    boolean dropVisible;
    boolean dropping;
    boolean blastActive;

}

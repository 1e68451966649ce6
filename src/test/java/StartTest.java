/*
 * Drives the game's MIDlet and canvas through the phone helper to check the title screen, the
 * level choice, race loading, and pause, resume and quit of the game loop. The tests run in name
 * order and share one canvas and static fields, so b_ finds the loop that a_ started. Waits go
 * through await, which polls a condition instead of sleeping a fixed time.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The MIDlet as the phone starts it: the title, the level choice, the loading steps; pause, resume, quit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest
{
    /**
     * Polls every 20 ms and fails once the condition is still false on the 251st check, about 5 s
     * in all.
     */
    static void await(String what, java.util.function.BooleanSupplier done) throws InterruptedException
    {
        for(int i = 0; !done.getAsBoolean(); i++)
        {
            if(i == 250)
                fail("the loop did not reach: " + what);
            Thread.sleep(20);
        }
    }

    @Test
    public void a_titleChoosesTheLevelAndLoadsTheRace() throws Exception
    {
        GameCanvas c = Phone.canvas();
        assertEquals(320, GameCanvas.screenWidth);
        assertEquals(240, GameCanvas.screenHeight);
        assertEquals(GameCanvas.TITLE, c.screen);
        // Keys are sent only once the logo has settled at y 6.
        await("title in place", () -> c.titleLogo.getY() == 6);
        c.keyPressed(c.getKeyCode(GameCanvas.DOWN));
        await("level 1", () -> c.selectedLevel == 1);
        c.keyPressed(c.getKeyCode(GameCanvas.DOWN));
        await("level 2", () -> c.selectedLevel == 2);
        c.keyPressed(c.getKeyCode(GameCanvas.FIRE));
        await("the race", () -> c.screen == GameCanvas.RACE);
        // The two DOWN presses moved from 0 to level 2, and that index becomes the difficulty.
        assertEquals(2, GameCanvas.difficulty);
        assertEquals(c.ballGoalC, c.levelGoal);
        assertEquals(c.bossHealthC, c.barWidth);
        assertEquals(c.bossHealthC, c.barFill);
        assertEquals(c.timeLeftC, c.timeLeft);
        assertNotNull(c.levelBadgeA);
        assertEquals(10, c.phase);
        assertEquals(c.healthMax, c.health);
        assertTrue(c.introActive);
        await("the intro over", () -> !c.introActive && GameCanvas.roadSpeed == GameCanvas.cruiseSpeed);
    }

    @Test
    public void b_pauseResumeAndQuitTheLoop() throws Exception
    {
        DigitalRacingMIDlet midlet = Phone.midlet();
        GameCanvas c = Phone.canvas();
        Thread loop = c.loop;
        assertTrue(loop.isAlive());
        midlet.pauseApp();
        // The timed join makes a loop that never stops fail the assert instead of hanging the
        // test.
        loop.join(1000);
        assertFalse(loop.isAlive());
        // a mark in the back buffer stays while paused and is drawn over once frames tick again
        c.bufferGraphics.setColor(0x123456);
        c.bufferGraphics.fillRect(0, 0, 1, 1);
        Thread.sleep(200);
        // No frame runs while paused, so the 1×1 mark drawn into the back buffer is still there
        // 200 ms later.
        assertEquals(0x123456, mark(c));
        midlet.startApp();
        await("a frame ticked", () -> mark(c) != 0x123456);
        // The thread is read again after startApp, since the one to join must be the thread now
        // running.
        loop = c.loop;
        midlet.destroyApp(true);
        loop.join(1000);
        assertFalse(loop.isAlive());
        midlet.startApp();
        // Once destroyed, startApp no longer starts a loop.
        assertNull(c.loop);
    }

    static int mark(GameCanvas c)
    {
        int rgb[] = new int[1];
        c.buffer.getRGB(rgb, 0, 1, 0, 0, 1, 1);
        // Masking off the alpha byte lets the pixel compare with the 24-bit colour that was drawn.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void levelFourKeepsTheDifficultyAndGoesStraightToTheBoss()
    {
        // Difficulty is static and a_ left it at 2, so it is set here before the race loads.
        GameCanvas.difficulty = 1;
        GameCanvas c = Phone.race(3);
        assertEquals(1, GameCanvas.difficulty);
        assertEquals(0, c.ballGoal);
        assertEquals(0, c.levelGoal);
        assertEquals(c.bossHealthD, c.barWidth);
        assertNull(c.levelBadgeA);
        Phone.tick(c, 1);
        assertEquals(20, c.phase);
    }
}

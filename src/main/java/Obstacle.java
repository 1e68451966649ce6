/*
 * An obstacle that climbs the screen by speed pixels per update while its animation advances one
 * frame period. Type 1 is the one type handled, and it uses a sprite set and tile map loaded once
 * into GameCanvas statics.
 */
import javax.microedition.lcdui.Graphics;

public class Obstacle
{
	Sprite2 sprite;
	int x = 0;
	int y = 0;
	int type = 0;
	public int speed = 15;
	boolean hit = false;
	
	public Obstacle(int x, int y, int type)
	{
		this.x = x;
		this.y = y ;
		this.type = type;
		switch (this.type)
		{
			case 1:
			{
				// The first type 1 obstacle loads the shared resources, and later ones reuse them.
				if(GameCanvas.obstacleMap == null)
		        {
		            GameCanvas.obstacleSprites = ResourceLoader.loadSprites(9217);
		            GameCanvas.obstacleMap = ResourceLoader.loadTileMap(9216);
		            GameCanvas.obstacleMap.setSprites(GameCanvas.obstacleSprites);
		        }
				sprite = new Sprite2();
				sprite.setTileMap(GameCanvas.obstacleMap);
		        sprite.setState(0);
		        sprite.setX(x);
				sprite.setY(y);
				break;
			}
		}
	}
	
	public void update()
	{
		sprite.advance(GameView.FRAME_MS);
		
			y -= speed;
	
		
		sprite.setX(x);
		sprite.setY(y);
	}
	
	public void draw(Graphics g)
	{
		sprite.draw(g);
		g.setColor(255, 0, 0);
	}
}

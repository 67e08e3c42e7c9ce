/*
 * Actor is a game entity that runs an animation and movement state machine, finds actors in the
 * shared World actor list, and draws sprite frames made of clipped image regions. updateMovement3
 * reads a follow target or linked Npc position, steps the animation, fires an effect or projectile
 * near its end and moves the actor, with timer choosing the phase. The three draw methods share
 * one clipping routine and differ in which parts they draw and where. loadFromServer loops on a
 * socket, fills Inbox, messageList and the Catalog arrays, then reinitialises the game and clears
 * loading.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Actor extends Entity {
	/**
	 * Shared by every actor and indexed by frameIndex2.
	 */
	public static AnimationSet[] frames;
	public int health;
	public int comboCount;
	public int posX;
	public int posY;
	private int frame;
	public int facing= constants99[4];
	private int cycleLength= constants99[4];
	public int state;
	private int timer,delay;
	public int targetX,targetY;
	public short frameIndex;
	public boolean visible,onGround,dead,confused;
	public int frameIndex2,speed;
	private int animFrame,animFrame2= constants99[1];
	public short rangeB;
	public boolean active3;
	private Actor followTarget;
	private Npc linkedNpc;
	private short drawMode;
	
	private byte animState,attackFlag;
	/**
	 * Rows are indexed by frameIndex2 minus the offset constants99[125].
	 */
	private static byte[][] frameTable;
	
	private int cycleIndex;
	/**
	 * Wraps index by the row length, so a row of length 4 read at index 9 yields element 1; a
	 * missing table or row, or any other exception, returns constants99[1].
	 */
	private int frameAt(int index) {
	    try {
	        int len = frameTable[frameIndex2 - constants99[125]].length;
	        return frameTable[frameIndex2 - constants99[125]][index % len];
	    } catch (Exception e) {
	        return constants99[1];
	    }
	}
	
	private void updateMovement3() {
		// A zero timer runs the follow and attack phase; the else branch moves back toward targetX
		// and targetY.
		if(isZero84(timer)) {
			int tx= constants99[1], ty= constants99[1];
			if(isNotNull92(followTarget)) {tx=followTarget.posX;ty=followTarget.posY;}
			// Checked after followTarget, so the linked Npc's position wins when both are set;
			// with neither set, tx and ty keep constants99[1].
			if(isNotNull92(this.linkedNpc)) {tx=this.linkedNpc.x;ty=this.linkedNpc.y;}
			animFrame=animState;
			facing = (intAtLeast(posX,tx)) ? constants99[1] : constants99[4];
			if(isNonZero79(active3?1:0)){
				
				animFrame2+=constants99[4];
				// Once animFrame2 passes the last frame of the animation it restarts and the actor
				// drops both targets, so the read below stays inside the array.
				if(intAtLeast(animFrame2,frames[frameIndex2].frameIndex[animFrame].length)){
					
					animFrame2= constants99[1];
					state= constants99[5];
					followTarget=null;
					this.linkedNpc=null;
					timer= constants99[1];
					delay= constants99[1];
				}
				// Fires once per animation, on the frame selected from the length minus
				// constants99[5]: a zero attackFlag spawns an effect at the target, otherwise a
				// projectile is registered only when drawMode exceeds the threshold.
				if(hasFlag(animFrame2, frames[frameIndex2].frameIndex[animFrame].length - constants99[5])) {
					if(isZero84(attackFlag)) {
						int dir = hasFlag(this.drawMode, constants99[124]) ? constants99[60] : this.drawMode, x = tx, y = ty, w = constants99[4], h = isZero84(this.facing) ? constants99[124] : constants99[4];
						Effects.spawnWithFacing(dir, x, y, w, (byte)h);
					} else if(hasFlag(this.attackFlag, constants99[4]) && intGreater(this.drawMode, constants99[124])) {
						Projectiles.register(this.drawMode, tx, ty, (byte)constants99[4], (short)constants99[124], isZero84(this.facing) ? constants99[124] : constants99[4]);
					}
				}
				frame=frames[frameIndex2].frameIndex[animState][animFrame2];
			}
			// Movement needs moveFlag and an actor that is not onGround, dead or confused; each
			// call covers a fraction of the gap, and integer division stops it once the gap is
			// smaller than the divisor.
			if(isNonZero79(frames[frameIndex2].moveFlag))
				if(isZero84(onGround?1:0))
					if(isZero84(dead?1:0))
						if(isZero84(confused?1:0))
							posX+=(tx-posX)/ constants99[3];
			// Leaving the band targetX ± range switches timer so the next call runs the return
			// branch.
			if(intGreater(posX,targetX+frames[frameIndex2].range))timer= constants99[4];
			if(intLess(posX,targetX-frames[frameIndex2].range))timer= constants99[4];
		}
		else if(hasFlag(timer, constants99[4])) {
			if(isNonZero79(frames[frameIndex2].moveFlag))
				if(isZero84(onGround?1:0))
					if(isZero84(dead?1:0))
						if(isZero84(confused?1:0)) {
							posX+=(targetX-posX)/constants99[2];
							posY+=(targetY-posY)/constants99[2];
						}
			// Arrival means both axes lie within the constants99[6] threshold; state and all
			// counters then reset for the next approach.
			if(intLess(MathUtil.absolute(targetX-posX), constants99[6])&&intLess(MathUtil.absolute(targetY-posY), constants99[6])) {
				state = constants99[5]; animFrame2=constants99[1]; timer=constants99[1]; delay=constants99[1];
			}
		}
	}
	
	/**
	 * Scans from the last actor to the first, so the most recently added match is returned; null
	 * entries are skipped and null is returned when nothing matches.
	 */
	public static Actor findByKey(int key) {
		for(int i=(World.actors.size() - constants99[4]);intGreater(i, -constants99[4]);i--) {
			Actor ef = (Actor) World.actors.elementAt(i);
			if(isNotNull92(ef) && hasFlag(ef.frameIndex, key)) {
				return ef;
			}
		}
		return null;
	}
	
	public final void draw(Renderer gameCanvas, int startX, int viewportH) {
		try {
			// cycleIndex advances only on frames picked by the frameCounter modulus and not while
			// state equals constants99[3], wrapping to the start after the last payload entry.
			if(isZero84(Game.frameCounter % constants99[5]) && intNotEquals(state, constants99[3])) {
				cycleIndex += constants99[4];
				if (intGreater(cycleIndex, currentFrame().payload.length - constants99[4])) {
					cycleIndex = constants99[1];
				}
				frame = currentFrame().payload[cycleIndex];
			}
			SpriteFrame[] split = currentFrame().zones;
			SpriteFrame cpCamera = split[frame]; 
			for (int i = constants99[1]; !intAtLeast(i, cpCamera.shortBufferA.length); i++){
				// This draws only parts with a nonzero byteBufferE, the set that drawAt and
				// drawFrame skip.
				if(isNonZero79(cpCamera.byteBufferE[i])) {
					int sb = cpCamera.shortBufferA[i];
					int sc = cpCamera.shortBufferB[i];
					ImageRegion cp99 = currentFrame().pageSets[cpCamera.byteBufferC[i]];
					int ci = cp99.retryDelay;
					int cj = cp99.retryLimit;
					int ck = cp99.timeoutMs;
					int cl = cp99.portIndex;
					// Clamps the source rectangle to image 0: an origin past the edge resets to
					// constants99[1], and a size that overruns is trimmed, so with width 100, ci
					// 90 and ck 20, ck becomes 10.
					if (intGreater(ci, currentFrame().images[constants99[1]].getWidth())) { ci= constants99[1]; }
					if (intGreater(cj, currentFrame().images[constants99[1]].getHeight())) { cj= constants99[1]; }
					if (intGreater(ci + ck, currentFrame().images[constants99[1]].getWidth())) { ck = currentFrame().images[constants99[1]].getWidth() - ci; }
					if (intGreater(cj + cl, currentFrame().images[constants99[1]].getHeight())) { cl = currentFrame().images[constants99[1]].getHeight() - cj; }
					// The horizontal position is mirrored around startX by subtracting the part
					// offset plus its width.
					gameCanvas.drawRegion(currentFrame().images[constants99[1]], ci, cj, ck, cl, constants99[5], startX + -(sb + ck), viewportH + sc, constants99[1]);
				}
			}
		} catch (Exception e) {
			// A failed draw is reported with frameIndex2 and does not reach the caller.
			e.printStackTrace();
			System.err.println(new StringBuilder(StringCodec.decrypt("")).append(frameIndex2));
		}
	}
	
	public final void drawAt(Renderer gc, int i99, int i100) {
		try {
			ImageRegion cp99;
			int ci;
			int cj;
			int ck;
			int cl;
			SpriteFrame[] split = currentFrame().zones;
			SpriteFrame cpCamera = split[frame]; 
			for (int i6 = constants99[1];!intAtLeast(i6, cpCamera.shortBufferA.length); i6++){
				// Draws the parts with a zero byteBufferE at a position the caller supplies.
				if(isZero84(cpCamera.byteBufferE[i6])) {
					int sb = cpCamera.shortBufferA[i6];
					int sc = cpCamera.shortBufferB[i6];
					cp99 = currentFrame().pageSets[cpCamera.byteBufferC[i6]];
					ci = cp99.retryDelay;
					cj = cp99.retryLimit;
					ck = cp99.timeoutMs;
					cl = cp99.portIndex;
					if (intGreater(ci, currentFrame().images[constants99[1]].getWidth())) { ci= constants99[1]; }
					if (intGreater(cj, currentFrame().images[constants99[1]].getHeight())) { cj= constants99[1]; }
					if (intGreater(ci + ck, currentFrame().images[constants99[1]].getWidth())) { ck = currentFrame().images[constants99[1]].getWidth() - ci; }
					if (intGreater(cj + cl, currentFrame().images[constants99[1]].getHeight())) { cl = currentFrame().images[constants99[1]].getHeight() - cj; }
					gc.drawRegion(currentFrame().images[constants99[1]], ci, cj, ck, cl, constants99[5], i99 + -(sb + ck), i100 + sc, constants99[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuilder(StringCodec.decrypt("")).append(frameIndex2));
		}
	}
	private void drawFrame(Renderer g) {
		try {
			
			ImageRegion cp;
			SpriteFrame[] split = currentFrame().zones;
			SpriteFrame cpCamera = split[frame];
			for(int i=constants99[1];!intAtLeast(i, cpCamera.shortBufferA.length);i++) {
				if(isZero84(cpCamera.byteBufferE[i])) {
					int sb=cpCamera.shortBufferA[i];
					int sc=cpCamera.shortBufferB[i];
					cp=currentFrame().pageSets[cpCamera.byteBufferC[i]];
					int ci=cp.retryDelay;
					int cj=cp.retryLimit;
					int ck=cp.timeoutMs;
					int cl=cp.portIndex;
					if (intGreater(ci, currentFrame().images[constants99[1]].getWidth())) { ci= constants99[1]; }
					if (intGreater(cj, currentFrame().images[constants99[1]].getHeight())) { cj= constants99[1]; }
					if (intGreater(ci + ck, currentFrame().images[constants99[1]].getWidth())) { ck = currentFrame().images[constants99[1]].getWidth() - ci; }
					if (intGreater(cj + cl, currentFrame().images[constants99[1]].getHeight())) { cl = currentFrame().images[constants99[1]].getHeight() - cj; }
					int flip=(hasFlag(cpCamera.byteBufferD[i], constants99[4]) ? constants99[5] : constants99[1]);
					// Mirror the part when the actor faces the other way.
					if(hasFlag(this.facing, constants99[4])) {
						// Toggles the part's own flip and moves its offset to the other side of
						// posX: sb 5 with width 10 becomes -15.
						if(hasFlag(flip, constants99[5])) {
							flip = constants99[1];
							sb = -(sb + ck);
						} else {
							flip = constants99[5];
							sb = -(sb + ck);
						}
					}
					g.drawRegion(currentFrame().images[constants99[1]], ci, cj, ck, cl, flip, this.posX + sb, posY + sc, constants99[1]);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			System.err.println(new StringBuilder(StringCodec.decrypt("")).append(frameIndex2));
		}
	}
	
	/**
	 * Same backward scan as findByKey, but it matches rangeB and accepts only actors whose active3
	 * is false.
	 */
	public static Actor findByTag(int key) {
		for(int i=(World.actors.size() - constants99[4]);intGreater(i, -constants99[4]);i--) {
			Actor ef = (Actor) World.actors.elementAt(i);
			if(isNotNull92(ef) && hasFlag(ef.rangeB, key) && isZero84(ef.active3?1:0))
				return ef;
		}
		return null;
	}
	
	/**
	 * loading keeps loadFromServer polling; handshakeSent records that the handshake line has been
	 * written.
	 */
	public static boolean loading, authenticated, handshakeSent;
	
	public static StringList messageList;
	
	public static void loadFromServer() {
		// Keeps polling the server until the catalog has been loaded.
		while(!isZero84(loading?1:0)) {
			try {
				// The default info screen is shown on each pass until the handshake has gone out.
				if(isZero84(handshakeSent?1:0)) Game.showDefaultInfo();
				// Pauses before every attempt, including the first.
				Thread.sleep(3120);
				String s = StringCodec.decrypt(""); int i = constants99[215];
			    try (Socket cs = Connections.open(s, i)) {
			    	PrintWriter w = new PrintWriter( new OutputStreamWriter( cs.getOutputStream(), StandardCharsets.UTF_8 ), constants99[4]!=constants99[1]);
			    	BufferedReader r = new BufferedReader( new InputStreamReader( cs.getInputStream(), StandardCharsets.UTF_8 ));
			    	// The handshake is written only while the session is not yet authenticated.
			    	if(isZero84(authenticated?1:0)) { w.println( Session.handshake ); handshakeSent = constants99[4]!=constants99[1]; }
			    	// A closed stream makes readLine return null, so trim throws and the outer
			    	// catch shows the info dialog.
			    	authenticated = r.readLine().trim().equals(StringCodec.decrypt(""));
			    	if(isNonZero79(authenticated?1:0)) {
			    		String s2=r.readLine();
			    		// Gives the number of following lines to join into one block.
			    		int j = Integer.parseInt(r.readLine());
			    		StringBuffer b = new StringBuffer();
			    		for(int cm=constants99[1];!intAtLeast(cm,j);cm++) {
			    			b.append(r.readLine()).append(StringCodec.decrypt("")); }
			    		String s3=r.readLine();
				    	// Three entries are appended in this order: the first line, the joined
				    	// block, then the line after it.
				    	Inbox.messages37.addElement(s2);
				    	Inbox.messages37.addElement(b.toString());
				    	Inbox.messages37.addElement(s3);
			    		String short_s = r.readLine();
			    		String[] select_s = TextUtil.split(r.readLine(),StringCodec.decrypt(""));
			    		for(int cm=constants99[1];!intAtLeast(cm,select_s.length);cm++) {
			    			messageList.addElement(select_s[cm].trim());
			    		}
			    		Game.activeDialog = null;
				    	try {
				    		// Each entry is split into four fields; the new arrays are filled
				    		// completely before Catalog is replaced, so a parse error leaves the
				    		// old catalog untouched.
				    		String[] keys_s = TextUtil.split(short_s,StringCodec.decrypt(""));
					    	String[] newKeys = new String[keys_s.length];
					    	String[] newValues = new String[keys_s.length];
					    	short[] newWeights = new short[keys_s.length];
					    	byte[] newFlags = new byte[keys_s.length];
					    	int[] newIndexes = new int[keys_s.length];
				    	for(int cm=constants99[1];!intAtLeast(cm,keys_s.length);cm++) {
				    		String[] part = TextUtil.split(keys_s[cm].trim(),StringCodec.decrypt(""));
				    		newKeys[cm] = part[constants99[1]];
				    		newValues[cm] = part[constants99[4]];
				    		newWeights[cm] = Short.parseShort(part[constants99[5]]);
				    		newFlags[cm] = Byte.parseByte(part[constants99[3]]);
				    		// Indexes start as the identity order of the received entries.
				    		newIndexes[cm] = cm;
				    	}
					    	Catalog.keys = newKeys;
					    	Catalog.values = newValues;
					    	Catalog.weights = newWeights;
					    	Catalog.flags = newFlags;
					    	Catalog.indexes = newIndexes;
				    	// Saving, store cleanup, manager setup and map refresh run before loading
				    	// is cleared, so a failure in any of them keeps the loop polling.
				    	Catalog.saveData();
				    	Storage.deleteLegacyStores();
				    	Game.initManagers();
				    	Game.mapView.refresh();
				    	loading= constants99[1]!=constants99[1];
					    } catch(Exception e) {
								Game.showInfoDialog(StringCodec.decrypt(""));
				    	}
			    	} else {
			    		// On a rejected reply the next line is shown to the user as the error
			    		// text.
			    		String error=r.readLine();
			    		Game.showInfoDialog(error);
			    	}
			    } catch(Exception e) {e.printStackTrace();Game.showInfoDialog(StringCodec.decrypt(""));}
			}catch(Exception e) {}
		}
	}
	/**
	 * Shared integer table that every method reads; it must be filled before any Actor code runs.
	 */
	private static int[] constants99;
}

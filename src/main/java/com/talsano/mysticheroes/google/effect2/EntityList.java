/*
 * Keeps entities in a doubly linked list between head and tail sentinel nodes, ordered by
 * ascending y, so draw paints lower y first and higher y on top. Nodes come from an ObjectPool and
 * go back to it on remove and clear. Each entity's node field points at its cell, and remove and
 * move rely on it. init must run before any other call, and the constructor makes the newest
 * instance the one getInstance returns.
 */
package com.talsano.mysticheroes.google.effect2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.talsano.mysticheroes.google.util.ObjectPool;

public class EntityList {
	private ListNode head;
	private ListNode tail;
	private int size;
	private ObjectPool<ListNode> nodePool;
	private static EntityList instance = null;

	public void add(Entity entity) {
		int yPos = entity.y;
		ListNode newNode = nodePool.obtain();
		newNode.entity = entity;
		entity.node = newNode;

		// keep the list sorted by y
		ListNode node = head.next;
		while (node != tail) {
			if (yPos > node.entity.y) {
				node = node.next;
			} else
				break;
		}
		node.prev.next = newNode;
		newNode.prev = node.prev;
		node.prev = newNode;
		newNode.next = node;
		size++;
	}

	public void onEntityAdded(Entity entity) {

	}

	/**
	 * Call after an entity's y changes: dir 1 for a smaller y, dir 2 for a larger one. Other dir
	 * values, or a move in the wrong direction, leave the order unchanged.
	 */
	public void move(ListNode move_node, int dir) {
		boolean resort = false;
		int yPos = move_node.entity.y;
		if (dir == 1) // up == 1
		{
			ListNode search = move_node.prev;
			while (search != head) {
				if (yPos < search.entity.y) {
					search = search.prev;
					resort = true;
				} else
					break;
			}

			if (resort == true) {
				move_node.prev.next = move_node.next;
				move_node.next.prev = move_node.prev;
				// search is the last node whose y is not above yPos, or head; the node is relinked
				// right after it.
				move_node.prev = search;
				move_node.next = search.next;
				search.next.prev = move_node;
				search.next = move_node;
			}

		} else if (dir == 2) { // down == 2
			ListNode search = move_node.next;
			while (search != tail) {
				if (yPos > search.entity.y) {
					search = search.next;
					resort = true;
				} else
					break;
			}
			if (resort == true) {
				move_node.prev.next = move_node.next;
				move_node.next.prev = move_node.prev;
				// search is the first node whose y is not below yPos, or tail; the node is
				// relinked right before it.
				move_node.prev = search.prev;
				move_node.next = search;
				search.prev.next = move_node;
				search.prev = move_node;
			}
		}
	}

	/**
	 * entity must be in the list. Its node goes back to the pool and entity.node becomes null.
	 */
	public void remove(Entity entity) {
		ListNode delNode = entity.node;
		delNode.prev.next = delNode.next;
		delNode.next.prev = delNode.prev;
		delNode.entity.node = null;
		delNode.entity = null;
		delNode.next = null;
		delNode.prev = null;
		nodePool.free(delNode);

		size--;
	}

	public void clear() {
		ListNode node = head.next;
		while (node != tail) {
			node.prev.next = null;
			node.prev = null;

			node.entity.node = null;
			node.entity = null;

			nodePool.free(node);
			// Freed nodes keep their next link, which lets the walk continue.
			node = node.next;
		}

		head.next = tail;
		head.prev = null;
		size = 0;

		tail.prev = head;
		tail.next = null;
	}

	public void dispose() {

		ListNode node = head.next;
		// The walk runs up to null, so the tail sentinel is unlinked too; its entity is null,
		// hence the check.
		while (node != null) {
			node.prev.next = null;
			node.prev = null;

			if (node.entity != null) {
				node.entity.node = null;
				node.entity = null;
			}
			node = node.next;
		}
		head = null;
		tail = null;

		nodePool.dispose();
		nodePool = null;
	}

	public int size() {
		return this.size;
	}

	public void draw(SpriteBatch batch, int off_x, int off_y) {
		ListNode node = head.next;
		while (node != tail) {
			node.entity.draw(batch, node.entity.x + off_x, node.entity.y + off_y);
			node = node.next;
		}
	}

	private void createLists(int root) {
		head = new ListNode();
		tail = new ListNode();
		head.prev = null;
		head.next = tail;
		tail.prev = head;
		tail.next = null;
		size = 0;

		nodePool = new ObjectPool<ListNode>(root) {
			@Override
			protected ListNode newObject() {
				return createNode();
			}

			protected ListNode createNode() {
				return new ListNode();
			}
		};
	}

	public void printList() {
		ListNode node = head.next;
		int count = 0;
		while (node != tail) {
			System.out.println("test:" + count);
			node = node.next;
			count += 1;
		}
	}

	public static EntityList getInstance() {
		return instance;
	}

	public EntityList() {
		instance = this;
	}

	public void init(int root) {
		createLists(root);
	}

}

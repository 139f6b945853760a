package com.gl.core;

/**
 * Ray and triangle tests for picking meshes.
 */
public class Intersector {

    private static final float EPSILON = 1e-6f;

    /**
     * vertices holds triangles as flat x, y, z triples, nine floats a triangle, in the same space
     * as the ray. When the ray crosses one, the nearest crossing point goes into intersection,
     * which may be null.
     */
    public static boolean intersectRayTriangles(Ray ray, float[] vertices, Vector3 intersection) {
        float nearest = Float.MAX_VALUE;
        for (int i = 0; i + 8 < vertices.length; i += 9) {
            float t = intersectRayTriangle(ray, vertices, i);
            if (t >= 0 && t < nearest) {
                nearest = t;
            }
        }
        if (nearest == Float.MAX_VALUE) {
            return false;
        }
        if (intersection != null) {
            Vector3 o = ray.origin, d = ray.direction;
            intersection.set(o.x + d.x * nearest, o.y + d.y * nearest, o.z + d.z * nearest);
        }
        return true;
    }

    /**
     * Möller–Trumbore: the distance along the ray to the triangle at offset i, or -1 if it misses.
     */
    private static float intersectRayTriangle(Ray ray, float[] v, int i) {
        float e1x = v[i + 3] - v[i], e1y = v[i + 4] - v[i + 1], e1z = v[i + 5] - v[i + 2];
        float e2x = v[i + 6] - v[i], e2y = v[i + 7] - v[i + 1], e2z = v[i + 8] - v[i + 2];
        Vector3 d = ray.direction;
        float px = d.y * e2z - d.z * e2y, py = d.z * e2x - d.x * e2z, pz = d.x * e2y - d.y * e2x;
        float det = e1x * px + e1y * py + e1z * pz;
        if (Math.abs(det) < EPSILON) {
            return -1;
        }
        float inv = 1f / det;
        float sx = ray.origin.x - v[i], sy = ray.origin.y - v[i + 1], sz = ray.origin.z - v[i + 2];
        float u = (sx * px + sy * py + sz * pz) * inv;
        if (u < 0 || u > 1) {
            return -1;
        }
        float qx = sy * e1z - sz * e1y, qy = sz * e1x - sx * e1z, qz = sx * e1y - sy * e1x;
        float w = (d.x * qx + d.y * qy + d.z * qz) * inv;
        if (w < 0 || u + w > 1) {
            return -1;
        }
        float t = (e2x * qx + e2y * qy + e2z * qz) * inv;
        return t >= 0 ? t : -1;
    }
}

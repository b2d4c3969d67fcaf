/*
 * Adds nothing to DeviceProfile; the factory picks it for some brands.
 */
package device.profile

class DefaultDeviceProfile : DeviceProfile() {

}
